/*
 * Renders an editable user-profile form in a RecyclerView from the configured register fields.
 * loadFields filters the first visible register option group once, at construction.
 * onBindViewHolder turns each kept field into a row with a hint label, optional dropdown options
 * and a current value taken from the saved PatronsResponse, or from the field's default when none
 * is saved. Dropdown choices are kept in selectedOptions by param type, so dependent fields can be
 * rebound with matching option lists. Validation queries walk only the rows currently laid out and
 * report through the FieldListener.
 */
package melsanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.patron2.PatronsResponse;

import app.user.UserField;

import app.util2.AppPreferences;

import listeners.FieldListener;

import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.userData.presenter.adapter.model.UserFieldRowViewHolder;

public class UserFieldAdapter extends RecyclerView.Adapter<UserFieldRowViewHolder> {


    private final List<AppConfig.ParamField> fields = new ArrayList<>();
    /**
     * Null when no profile is saved; every value lookup then falls back to the field's default
     * value.
     */
    private final PatronsResponse userData;
    /**
     * Maps a field's param type to the value passed to selectOption, which getFieldOptions
     * compares against parent ids.
     */
    private final HashMap<Integer, Integer> selectedOptions = new HashMap<>();
    private final FieldListener listener;
    private String searchText = "";
    private String validDomains = "";
    private RecyclerView recyclerView;
    // Param types that are never shown in the form
    private final Integer[] excludedFieldIds = {0, 11, 1, 2, 3, 5, 6, 7, 10, 12, 13, 14, 15, 19, 36, 37, 38, 39, 40, 46, 47};

    public UserFieldAdapter(FieldListener listener, int type){
        this.userData = AppPreferences.getInstance().getPatronsResponse();
        this.listener = listener;

        loadFields();
        setHasStableIds(true);
    }

    /**
     * The position argument is used as an ordinal into UserField.values(), and onBindViewHolder
     * passes the param type here, so param types and enum order must line up. Several enum
     * constants share one profile getter; both group constants, for example, read the course
     * group. Constants with no case return the default even when a profile exists.
     */
    private String getFieldValue(AppConfig.ParamField field, int position) {
        UserField currentEnum = UserField.values()[position];
        switch (currentEnum) {
            case NOMBRE : return (userData == null ? field.getDefaultValue() : userData.getName());
            case OBSERVACIONES:
                return (userData == null ? field.getDefaultValue() : userData.getObservations());
            case FECHA_NACIMIENTO:
                return (userData == null ? field.getDefaultValue() : userData.getBirthDate());
            case PAIS_ORIGEN: return (userData == null ? field.getDefaultValue() : userData.getCountryOrigin());
            case TIPO_DIRECCION:
                return (userData == null ? field.getDefaultValue() : userData.getAddressType());
            case NOMBRE_CONTACTO:
                return (userData == null ? field.getDefaultValue() : userData.getContactPerson());
            case DIRECCION:
                return (userData == null ? field.getDefaultValue() : userData.getAddress());
            case CODIGO_POSTAL:
                return (userData == null ? field.getDefaultValue() : userData.getZipCode());
            case PAIS: return (userData == null ? field.getDefaultValue() : userData.getCountry());
            case TELEFONO: return (userData == null ? field.getDefaultValue() : userData.getPhone());
            case FAX: return (userData == null ? field.getDefaultValue() : userData.getFax());
            case CORREO_ELECTRONICO:
                return (userData == null ? field.getDefaultValue() : userData.getEmail());
            case ANNO_ACADEMICO:
                return (userData == null ? field.getDefaultValue() : userData.getAcademicYear());
            case DEPARTAMENTO:
                return (userData == null ? field.getDefaultValue() : userData.getDepartment());
            case CICLO_FORMATIVO:
                return (userData == null ? field.getDefaultValue() : userData.getTrainingCycle());
            case CURSO: return (userData == null ? field.getDefaultValue() : userData.getCourse());
            case GRUPO_DEL_CURSO:
            case GRUPO:{
                return (userData == null ? field.getDefaultValue() : userData.getCourseGroup());
            }

            case EMPRESA: return (userData == null ? field.getDefaultValue() : userData.getCompany());
            case PUESTO: return (userData == null ? field.getDefaultValue() : userData.getPosition());
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case PROVINCIA:
                return (userData == null ? field.getDefaultValue() : userData.getState());
            case POBLACION:
            case POBLACION_MINISTERIO_COLOMBIA:
            case REGION_DIBAM:
                return (userData == null ? field.getDefaultValue() : userData.getCity());
            case CENTRO_MINISTERIO_COLOMBIA:case CENTRO: return (userData == null ? field.getDefaultValue() : userData.getCentre());
            case CURSO_MINISTERIO_COLOMBIA: return (userData == null ? field.getDefaultValue() : userData.getCourse());
            case SEXO_MINISTERIO_COLOMBIA:
            case SEXO: return (userData == null ? field.getDefaultValue() : userData.getGender());
            case ROL: return (userData == null ? field.getDefaultValue() : userData.getRole());
            default: return field.getDefaultValue();
        }
    }

    /**
     * With no recorded choice, the first value map is used; otherwise the map whose parent id
     * equals the stored value wins, with a fallback to the first map. Example: if selectedOptions
     * holds 4 for this param type and the maps have parent ids 3 and 4, the values of the second
     * map are returned.
     */
    private List<AppConfig.ParamField.ParamValue> getFieldOptions(AppConfig.ParamField field){
        if(selectedOptions.get(field.getParamType()) == null) return field.getValueMap().get(0).getValues();
        else {
            for (AppConfig.ParamField.ParamValueMap item:field.getValueMap()){
                if(item.getParentId().intValue() == selectedOptions.get(field.getParamType()).intValue())
                    return item.getValues();
            }
        }
        return field.getValueMap().get(0).getValues();
    }

    private boolean isBlankOrNumeric(String value) {
        // Matches an optional minus sign, digits and an optional decimal part: "12" and "-3.5"
        // pass, while "1." and "abc" do not.
        return value == null || value.isEmpty() || value.matches("-?\\d+(\\.\\d+)?");
    }

    private boolean isExcludedField(int paramType) {
        // The int is boxed to Integer, so contains compares it by value against the boxed array.
        return java.util.Arrays.asList(excludedFieldIds).contains(paramType);
    }

    private void loadFields(){
        // Only the first visible option group is read. A field is kept only when it is modifiable,
        // has a non-empty UserField label and is not excluded.
        if(AppPreferences.getInstance().getConfigurationResponse().getVisibleRegisterOptions().size() > 0){

            for (AppConfig.ParamField entry: AppPreferences.getInstance()
                    .getConfigurationResponse().getVisibleRegisterOptions().get(0).getSortedFields()){
                if(entry.isModifiable() && !UserField.getLabel(entry.getParamType()).isEmpty() && !isExcludedField(entry.getParamType()))
                    fields.add(entry);
            }
        }
    }

    /**
     * The first argument carries whether the field is mandatory, so the listener hears only when a
     * mandatory field loses its value.
     */
    private void notifyValidationChanged(boolean paramValue, boolean hasHasValue) {
        if (!hasHasValue && paramValue) {
            FieldListener fieldListener = listener;
            if (fieldListener != null) fieldListener.onMandatoryFieldCleared();
        }
    }

    public void clearFieldErrors() {
        // Rows that are not laid out return null from findViewHolderForAdapterPosition and are
        // skipped, so only visible rows with a value lose focus.
        for (int childCount = getItemCount(), i = 0; i < childCount; i++) {
            UserFieldRowViewHolder userFieldRowViewHolder =
                    (UserFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (userFieldRowViewHolder != null && userFieldRowViewHolder.getValue() != null) {
                userFieldRowViewHolder.clearFocus();
            }
        }
    }

    public boolean hasFieldErrors() {
        // Off-screen rows have no holder and are not checked, so a true result is certain but a
        // false one covers only the rows that are bound.
        for (int i = 0, childCount = getItemCount(); i < childCount; i++) {
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof UserFieldRowViewHolder) {
                UserFieldRowViewHolder userFieldRowViewHolder =
                        (UserFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (userFieldRowViewHolder != null && userFieldRowViewHolder.hasValidationError())
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(UserFieldRowViewHolder holder, int position) {
        if (fields.size() > position) {
            final AppConfig.ParamField entry = fields.get(position);
            int type = entry.getParamType();

            boolean isMandatory = entry.isMandatory();
            // Types past the end of UserField, the external identifier and the password are not
            // bound at all.
            if(UserField.values().length > type &&
                    type != UserField.IDENTIFICADOR_EXTERNO.getNumVal() && type != UserField.CONTRASENNA.getNumVal()) {

                holder.itemView.setTag(type);

                holder.setCallback((hasHasValue) -> notifyValidationChanged(isMandatory, hasHasValue));

                // A blank or numeric default falls back to the UserField label, and any other
                // default text becomes the hint. For example, a mandatory field whose default is
                // "Nickname" shows "Nickname *".
                String name = isBlankOrNumeric(entry.getDefaultValue()) ? UserField.getLabel(type)
                        : entry.getParamType() == UserField.IDENTIFICADOR_EXTERNO.getNumVal() ?
                        UserField.getLabel(type) : entry.getDefaultValue();
                name = name.concat(entry.isMandatory() ? " *" : "");

                holder.setHint(name);

                if (entry.getValueMap() != null && entry.getValueMap().size() > 0) {
                    holder.addOptions(getFieldOptions(entry));
                    // The child param type, when present, is parsed as the initially selected
                    // position; otherwise the first option is selected.
                    int selectOption = entry.getChildParamType() != null ?
                            Integer.parseInt(String.valueOf(entry.getChildParamType())) : 0;

                    holder.setSelectedPosition(selectOption);
                }

                holder.bindField(UserField.values()[type], getFieldValue(entry, type));
            }
        }
    }

    @Override
    public UserFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_register_field, parent, false);
        return new UserFieldRowViewHolder(v, listener);
    }

    /**
     * Stores the choice under the key param type, then rebinds the row at fieldPosition, whose
     * bind reads selectedOptions through getFieldOptions.
     */
    public void selectOption(int position, int key, int fieldPosition) {
        selectedOptions.put(key, position);
        notifyItemChanged(fieldPosition);
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // clearFieldErrors and hasFieldErrors use this reference, so they fail if called before
        // the adapter is attached.
        this.recyclerView = recyclerView;

    }

    public String getSearchText() {
        return searchText;
    }

    /** Email domains the form accepts (";"-separated); empty accepts any, as in the sign-up form. */
    public String getValidDomains() {
        return validDomains;
    }
}
