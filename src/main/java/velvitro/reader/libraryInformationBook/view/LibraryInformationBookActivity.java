package velvitro.reader.libraryInformationBook.view;

import android.os.Bundle;

import app.analytics3.ScreenType;
import app.model2.Product;
import app.reader.panel.BaseActivity;
import es.velvitro.cra.R;
import velvitro.reader.record.view.RecordFragment;

/**
 * Stand-alone record screen (no drawer): opened by LibraryLauncher with the record in
 * "bundler_record_id"; shows its detail in view_container.
 */
public class LibraryInformationBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        setNavigationEnabled(true);
        Product product = getIntent().getParcelableExtra("bundler_record_id");
        if (savedInstanceState == null && product != null) {
            RecordFragment fragment = RecordFragment.newInstance(product, product.getProductCode(),
                    ScreenType.RECORD_SCREEN.getTypeRegister(), product.getTypeInfo().getPhysicalFlag(), false);
            getSupportFragmentManager().beginTransaction().replace(R.id.view_container, fragment).commit();
        }
    }
}
