/*
 * Turns the registration group picked by name into a list of editable rows, and gathers the row
 * values into the fields sent on sign up. updateFields splits the group's sorted fields three
 * ways: fields that become rows in fields, default values in extraFields that are sent without a
 * row, and the first addable special field, which becomes a row. onBindViewHolder labels each row
 * and picks its option list from selectedOptions, which onOptionSelected fills as the user chooses
 * parent options. getRequestFields, hasErrors, attachFile, setFieldText and updateFields all use
 * recyclerView, which is set only in onAttachedToRecyclerView, so the adapter must be attached
 * before they run.
 */
package signup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import util.AppUtils;
import app.user.UserField;
import validation.IdFormatter;
import login2.SignUpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.signUp.model.network.request.RegisterField;
import velvitro.reader.signUp.presenter.adapters.model.SignUpFieldRowViewHolder;

/**
 * Loads the user fields of the selected library
 * and builds the request fields sent on sign up.
 */
public class SignUpFieldsAdapter extends RecyclerView.Adapter<SignUpFieldRowViewHolder> {

    /**
     * Handed to every row holder this adapter creates and told about loading state by
     * notifyEnabled.
     */
    private final SignUpPresenter listener;
    private RecyclerView recyclerView;
    /**
     * Null until updateFields runs; getRequestFields copies it, so updateFields must come first.
     */
    private List<RegisterField> extraFields;
    /**
     * Addable fields of these types do not get a row; their non-empty defaults go to extraFields
     * instead.
     */
    private final Integer[] standardFieldIds = {1, 2, 3, 5, 6, 7, 10, 12, 13, 14, 15, 19, 36, 37, 38, 39, 40, 46, 47};
    /**
     * Sent as the CODIGO entry by getRequestFields; replaced on each updateFields call.
     */
    private String code = "";
    private List<AppConfig.RegisterOption> sourceGroups;
    /**
     * The first addable field of one of these types in a rebuild becomes a row; later ones are
     * handled like standard fields.
     */
    private final Integer[] specialFieldIds = {41, 42, 43, 48};
    /**
     * Maps a parent param type to the child id the user picked; read by getOptionsFor and to
     * enable spinners.
     */
    private final HashMap<Integer, Integer> selectedOptions = new HashMap<>();
    /**
     * Default value of the VALUE_ALIAS field, shown as the required label on the external
     * identifier row.
     */
    private String alias = "";
    private boolean userTitleShown = false;
    /**
     * Rows in display order; a row's adapter position is its index here.
     */
    private List<AppConfig.ParamField> fields = new ArrayList<>();
    private String validDomains = "";
    private String prefilledValue = "";

    public SignUpFieldsAdapter(List<AppConfig.RegisterOption> groups,
                               SignUpPresenter listener) {
        this.sourceGroups = groups;
        this.listener = listener;
    }

    /**
     * Returns the value list whose parent id equals the selection stored under this field's param
     * type, falling back to the first value map when nothing is stored or nothing matches.
     * Example: stored selection 7 and maps with parent ids 5 and 7 give the second map's values.
     * Callers must make sure the value map list is non-empty.
     */
    private List<AppConfig.ParamField.ParamValue> getOptionsFor(AppConfig.ParamField field) {
        if (selectedOptions.get(field.getParamType()) == null) {
            return field.getValueMap().get(0).getValues();
        }
        for (AppConfig.ParamField.ParamValueMap valueMap : field.getValueMap()) {
            // intValue() compares the numbers rather than the Integer object references.
            if (valueMap.getParentId().intValue() == selectedOptions.get(field.getParamType()).intValue())
                return valueMap.getValues();
        }
        return field.getValueMap().get(0).getValues();
    }

    /**
     * Uses the first field of the given type. If it declares a non-zero child type, the row right
     * after index is redrawn so it rebinds with new options; this assumes the dependent row
     * directly follows its parent.
     */
    private void advanceAfter(final int fieldType, final int index) {
        for (AppConfig.ParamField field : fields) {
            if (field.getParamType() != fieldType) continue;
            if (field.getChildParamType() == null || field.getChildParamType() == 0) break;
            notifyItemChanged(index + 1);
            break;
        }
    }

    /**
     * A row with no holder attached, such as one scrolled off screen, is skipped.
     */
    public boolean hasErrors() {
        boolean containsErrors = false;
        for (int i = 0; i < getItemCount(); i++) {
            SignUpFieldRowViewHolder viewHolder =
                    (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // Stops at the first visible row that reports an error.
            if (viewHolder != null && viewHolder.hasValidationError()) {
                containsErrors = true;
                break;
            }
        }
        return containsErrors;
    }

    //tell which datatype and acts accordingly
    @Override
    public void onBindViewHolder(SignUpFieldRowViewHolder holder, int position) {
        AppConfig.ParamField field = fields.get(position);
        int fieldType = field.getParamType();
        // Types outside the UserField range are not bound, since UserField.values()[fieldType]
        // below would throw.
        if (UserField.values().length <= fieldType) return;

        // attachFile reads this tag back to find the attachment row.
        holder.itemView.setTag(fieldType);
        // The identifier and password rows always get the asterisk, even when the field is not
        // flagged mandatory.
        boolean isMandatory = field.isMandatory() ||
                (field.getParamType() == UserField.IDENTIFICADOR_EXTERNO.getNumVal()) ||
                (field.getParamType() == UserField.CONTRASENNA.getNumVal());
        UserField idField = UserField.IDENTIFICADOR_EXTERNO;
        String conceptParam;
        if (fieldType == idField.getNumVal()) {
            String defaultValue = field.getDefaultValue() != null ? field.getDefaultValue() : "";
            String idValue;
            // Only the text before the first ';' is used. For example, "12;x" gives "12", whose
            // parsed number selects the IdFormatter label.
            if (defaultValue.contains(";"))
                idValue = defaultValue.substring(0, defaultValue.indexOf(";"));
            else idValue = defaultValue;
            int number = AppUtils.parseDigits(idValue);
            conceptParam = App.getStringResource(IdFormatter.fromValue(number).getLabel());
        } else if (fieldType == UserField.CODIGO.getNumVal()) {
            // A CODIGO row uses its non-empty default value as its label instead of the generic
            // one.
            if (field.getDefaultValue() != null &&
                    !field.getDefaultValue().isEmpty()) {
                conceptParam = field.getDefaultValue();
            } else {
                conceptParam = UserField.getLabel(field.getParamType());
            }
        } else {
            conceptParam = UserField.getLabel(field.getParamType());
        }
        holder.itemView.setContentDescription(conceptParam);
        holder.setFieldLabel(conceptParam.concat(isMandatory ? " *" : ""));

        if (isMandatory) {
            holder.setAccessibilityLabel(conceptParam);
        }

        if (field.getValueMap() != null && field.getValueMap().size() > 0) {
            List<AppConfig.ParamField.ParamValue> options = getOptionsFor(field);
            holder.setOptions(options);
            // A null child type selects index 0.
            holder.setSelectedIndex(field.getChildParamType() != null ?
                    Integer.parseInt(String.valueOf(field.getChildParamType())) : 0);
            int parentId = field.getParentParamType() != null ? field.getParentParamType() : 0;
            // The spinner is active for a field with no parent (null or 0) or once a selection is
            // stored under its param type.
            holder.setSpinnerActive((parentId == 0) || selectedOptions.get(field.getParamType()) != null);
        }

        holder.bindField(UserField.values()[fieldType], field.getDefaultValue());

        // The identifier row shows the alias and the prefilled value, passed with false. Other
        // rows show their non-empty default, passed with true.
        if (field.getParamType() == idField.getNumVal()) {
            holder.setRequiredLabel(alias);
            if (prefilledValue != null && !prefilledValue.isEmpty())
                holder.setTextValue(prefilledValue, false);
        } else if (field.getDefaultValue() != null && !field.getDefaultValue().isEmpty()) {
            holder.setTextValue(field.getDefaultValue(), true);
        }
    }

    @Override public SignUpFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.sign_up_register_field, parent, false);
        return new SignUpFieldRowViewHolder(view, listener);
    }

    /**
     * Builds the list in this order: extra default fields, then CODIGO, then visible rows in
     * position order. Rows with no attached holder are not included.
     */
    public ArrayList<RegisterField> getRequestFields() {
        // include code and extra default fields
        ArrayList<RegisterField> fields = new ArrayList<>(extraFields);
        fields.add(new RegisterField("CODIGO", code));
        // include actual typed fields
        for (int i = 0; i < getItemCount(); i++) {
            SignUpFieldRowViewHolder viewHolder = (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null && viewHolder.getFieldValue() != null) {
                String value = viewHolder.getFieldValue();
                RegisterField field = new RegisterField(viewHolder.getDisplayValue(), value);
                // A row with a type but an empty value string is dropped. A row whose value is
                // null instead goes to the else branch and is sent with a null value.
                if (field.getType() == null || field.getType().isEmpty() || field.getValue().isEmpty()) {
                    continue;
                }
                fields.add(new RegisterField(viewHolder.getDisplayValue(), value));
                // an external identifier marked with "10#_#" is also sent as e-mail
                if (viewHolder.getDisplayValue().equals(UserField.IDENTIFICADOR_EXTERNO.getKey()) && value.contains("10#_#")) {
                    // For example, the identifier value "10#_#x" is sent unchanged and also as
                    // e-mail "x"; replace removes every occurrence of the marker.
                    fields.add(
                            new RegisterField(
                                    UserField.CORREO_ELECTRONICO.getKey(),
                                    value.replace("10#_#", "")
                            ));
                }
            } else if (viewHolder != null) {
                // field without a value
                RegisterField field = new RegisterField(viewHolder.getDisplayValue(), null);
                if (field.getType() == null || field.getType().isEmpty()) {
                    continue;
                }
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Looks only at rows currently attached to the list. The first row tagged ATTACH_FILES gets
     * the file; if no such row is on screen, nothing happens.
     */
    public void attachFile(String filePath) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            SignUpFieldRowViewHolder viewHolder = (SignUpFieldRowViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder == null) continue;
            // the tag holds the field type set in onBindViewHolder
            Object tag = viewHolder.itemView.getTag();
            if (tag instanceof Integer && (Integer) tag == UserField.ATTACH_FILES.getNumVal()) {
                viewHolder.setAttachedFile(new File(filePath));
                return;
            }
        }
    }

    public void updateFields(String groupName, String code) {
        this.code = code;
        extraFields = new ArrayList<>();
        fields = new ArrayList<>();
        userTitleShown = false;
        for (AppConfig.RegisterOption group : sourceGroups) {
            // With exactly one group, that group is used whatever the name. Otherwise the name
            // must match, ignoring case, and every matching group's fields are appended.
            if (sourceGroups != null &&
                    (sourceGroups.size() == 1 ||
                            (groupName != null && group.getName().equalsIgnoreCase(groupName)))) {
                List<AppConfig.ParamField> sortedFields = group.getSortedFields();
                for (AppConfig.ParamField field : sortedFields) {
                    if (field.getParamType() == UserField.VALUE_ALIAS.getNumVal()) {
                        // Read whether or not the field is addable. alias is not cleared between
                        // rebuilds, so it keeps its last value when no alias field is found.
                        alias = field.getDefaultValue();
                    }
                    if (field.isAddable()) {
                        boolean isSpecialField = isSpecialField(field.getParamType());
                        boolean isStandardField = isStandardField(field.getParamType());
                        if (isStandardField || isSpecialField) {
                            if (!isSpecialField || userTitleShown) {
                                if (field.getDefaultValue() != null &&
                                        !field.getDefaultValue().isEmpty()) {
                                    // The key is the UserField constant's toString, taken by
                                    // indexing values() with the param type.
                                    extraFields.add(new RegisterField(
                                            UserField.values()[field.getParamType()].toString(),
                                            field.getDefaultValue()));
                                    if (field.getParamType() == UserField.VALID_DOMAINS.getNumVal()) {
                                        setValidDomains(field.getDefaultValue());
                                    }
                                }
                            } else {
                                String tipoUsuario =
                                        App.getStringResource(R.string.SIGNUP_I_AM_USER);
                                field.setDefaultValue(tipoUsuario);
                                fields.add(field);
                                // The flag is reset on each update, so each rebuilt form shows
                                // one special field.
                                userTitleShown = true;
                            }
                            continue;
                        }
                        fields.add(field);
                    } else {
                        // Non-addable fields with a non-empty default go to extraFields, except
                        // param type 3.
                        if (field.getDefaultValue() != null &&
                                !field.getDefaultValue().isEmpty() &&
                                field.getParamType() != 3) {
                            extraFields.add(new RegisterField(
                                    UserField.values()[field.getParamType()].toString(),
                                    field.getDefaultValue()
                            ));
                        }
                    }
                }
            }
        }
        // Clearing and setting the adapter again makes the RecyclerView drop its current rows and
        // bind the new list from the start.
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(this);
    }

    /**
     * Passes the flag to the presenter's setLoading; does nothing without a listener.
     */
    public void notifyEnabled(boolean isEnabled) {
        if (listener != null) listener.setLoading(isEnabled);
    }

    /**
     * Stores the pick under the parent type, redraws the changed row, then lets advanceAfter
     * refresh its dependent row.
     */
    public void onOptionSelected(int childId, int parentId, int pos) {
        selectedOptions.put(parentId, childId);
        notifyItemChanged(pos);
        advanceAfter(parentId, pos);
    }

    /**
     * The position is the index of the first field with this type. The text is set only if that
     * row is attached.
     */
    public void setFieldText(final int fieldId, final String text) {
        int pos = 0;
        for (AppConfig.ParamField field : fields) {
            if (field.getParamType() != fieldId) {
                pos++;
                continue;
            }
            SignUpFieldRowViewHolder viewHolder = (SignUpFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (viewHolder != null)
                viewHolder.setTextValue(text, true);
            break;
        }
    }

    /**
     * Keeps the list so later lookups of rows by position can reach their holders.
     */
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private boolean isSpecialField(int type) {
        // Arrays.asList over the Integer array lets the boxed type be found by equals, with a
        // linear scan.
        return Arrays.asList(specialFieldIds).contains(type);
    }

    private boolean isStandardField(int type) {
        return Arrays.asList(standardFieldIds).contains(type);
    }

    public String getValidDomains() {
        return validDomains;
    }

    public void setPrefilledValue(String prefilledValue) {
        this.prefilledValue = prefilledValue;
    }

    public void setValidDomains(String validDomains) {
        this.validDomains = validDomains;
    }

    public void setSourceGroups(List<AppConfig.RegisterOption> sourceGroups) {
        this.sourceGroups = sourceGroups;
    }

    @Override public int getItemCount() {
        return fields.size();
    }
}
