// Stand-in for the Zendesk Messaging SDK's MessagingActivity (the SDK is not served): a plain chat screen.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {
    static final String EXTRA_ENGINES = "zendesk.messaging.engines";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> engines = getIntent().getStringArrayListExtra(EXTRA_ENGINES);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(engines == null || engines.isEmpty() ? "Chat" : "Chat (" + String.join(", ", engines) + ")");
        setContentView(view);
    }

    public static class Builder {
        private final List<Engine> engines = new ArrayList<>();

        public Builder withEngines(Engine... engines) {
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        private Intent intent(Context context) {
            ArrayList<String> ids = new ArrayList<>();
            for (Engine engine : engines) ids.add(engine.getId());
            Intent intent = new Intent(context, MessagingActivity.class).putStringArrayListExtra(EXTRA_ENGINES, ids);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        public void show(Context context, Configuration... configurations) {
            // The configurations are ignored, so a ChatConfiguration's form and availability
            // settings do nothing here, while the SDK's builder hands them to its chat screen.
            context.startActivity(intent(context));
        }
    }
}
