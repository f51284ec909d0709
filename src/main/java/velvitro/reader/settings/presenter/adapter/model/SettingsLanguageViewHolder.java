/*
 * Holds one language row of a settings list; ButterKnife.bind in the constructor fills
 * checkLanguageSelect, which setLanguageName then labels, while its checked state is left to the
 * code that uses the holder.
 */
package velvitro.reader.settings.presenter.adapter.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

public class SettingsLanguageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.settings_language_item_select)
    public AppCompatRadioButton checkLanguageSelect;

    public SettingsLanguageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setLanguageName(String languageName) {
        checkLanguageSelect.setText(languageName);
    }
}
