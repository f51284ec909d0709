/*
 * Enumerates user profile fields, each holding a fixed number that matches its declaration
 * position, from 0 to 61. getLabel turns a numeric index into a display label, mostly read from
 * string resources through App, with a few labels switched by boolean resource flags and three
 * returned as literals. getKey turns a constant into a string key, usually its own name. Constants
 * without a case in either switch get an empty string.
 */
package app.user;

import es.velvitro.cra.R;

import util.AppUtils;

import velvitro.reader.base.view.App;

public enum UserField {

    IDENTIFICADOR_EXTERNO(0),
    DATOS_INCOMPLETOS(1),
    TIPO_LECTOR(2),
    CODIGO(3),
    NOMBRE(4),
    FECHA_INICIO(5),
    FECHA_FIN(6),
    ACCESO_AREA_USUARIOS(7),
    ALIAS_AREA_USUARIOS(8),
    OBSERVACIONES(9),
    FOTO(10),

    CONTRASENNA(11),
    PERFIL(12),
    NUMERO_MAXIMO_DIAS(13),
    NUMERO_MAXIMO_UNIDADES(14),
    GRUPO(15),
    SEXO(16),
    FECHA_NACIMIENTO(17),

    PAIS_ORIGEN(18),
    BIBLIOTECA_REFERENCIA(19),

    TIPO_DIRECCION(20),
    NOMBRE_CONTACTO(21),
    DIRECCION(22),
    CODIGO_POSTAL(23),
    POBLACION(24),
    PROVINCIA(25),
    PAIS(26),
    TELEFONO(27),
    FAX(28),
    CORREO_ELECTRONICO(29),

    ANNO_ACADEMICO(30),
    CENTRO(31),
    DEPARTAMENTO(32),
    CICLO_FORMATIVO(33),
    CURSO(34),
    GRUPO_DEL_CURSO(35),

    USER_ACCESS_TOKEN(36),
    MAX_PARAM(37),
    VALUE_ALIAS(38),
    ATTACH_FILES(39),
    LENDING_POLICY(40),
    BIBLIOMETRO(41),
    AEROPUERTO(42),
    SANTIAGO(43),
    EMPRESA(44),
    PUESTO(45),
    VALID_DOMAINS(46),
    VALIDATE_NEW_USER(47),
    MALLBARRIOINDEPENDENCIA(48) ,
    PROVINCIA_MINISTERIO_COLOMBIA(49),
    POBLACION_MINISTERIO_COLOMBIA(50),
    CENTRO_MINISTERIO_COLOMBIA(51),
    CURSO_MINISTERIO_COLOMBIA(52),
    SEXO_MINISTERIO_COLOMBIA(53),
    ROL(54),
    REGION_DIBAM(55),
    ESCOLARIDAD_DIBAM(56),
    LABORAL_DIBAM(57),
    NACIONALIDAD_DIBAM(58),
    INSTITUCION_DIBAM(59),
    AFILIADO(60),
    CATEGORIA(61);


    /**
     * Number passed to the constructor; for every constant it equals the ordinal.
     */
    private final int mNumVal;

    /**
     * Constructor
     *
     * @param numVal Value of the element on the list.
     */
    UserField(int numVal) {
        this.mNumVal = numVal;
    }


    /**
     * Example: getLabel(22) picks values()[22], which is DIRECCION, and returns the SIGNUP_ADDRESS
     * string; getLabel(62) returns an empty string.
     */
    public static String getLabel(int v) {

        // There are 62 constants, so any index of 62 or more yields an empty label; a negative
        // index is not caught here and makes the array access throw
        // ArrayIndexOutOfBoundsException.
        if (UserField.values().length <= v) {
            return "";
        }
        
        // The lookup goes by ordinal, not by mNumVal; the two agree only because each constant's
        // number equals its position, so a constant inserted out of order would shift every later
        // label.
        switch (UserField.values()[v]) {
            case IDENTIFICADOR_EXTERNO:
                return App.getStringResource(R.string.STRING_USER_IDENTIFICADOR_EXTERNO);
            case NOMBRE:
                // With registerSpecial on, the name field uses SIGNUP_NAME, otherwise
                // SIGNUP_FULLNAME; NOMBRE_CONTACTO and FAX switch on the same flag, to first and
                // second surname labels.
                return App.getBooleanResource(R.bool.registerSpecial) ? App.getStringResource(R.string.SIGNUP_NAME) : App.getStringResource(R.string.SIGNUP_FULLNAME);
            case OBSERVACIONES:
                return App.getStringResource(R.string.STRING_USER_OBSERVACIONES);
            case FOTO:
                return App.getStringResource(R.string.STRING_USER_FOTO);
            case CONTRASENNA:
                return App.getStringResource(R.string.SIGNUP_PASS);
            case SEXO:
            // Each _MINISTERIO_COLOMBIA variant shares the label of its base field: SEXO,
            // POBLACION, PROVINCIA, CENTRO and CURSO.
            case SEXO_MINISTERIO_COLOMBIA:
                return App.getStringResource(R.string.SIGNUP_GENDER);
            case FECHA_NACIMIENTO:
                return App.getStringResource(R.string.SIGNUP_BIRTHDATE);
            case PAIS_ORIGEN:
                return App.getStringResource(R.string.STRING_USER_PAIS_ORIGEN);
            case BIBLIOTECA_REFERENCIA:
                return App.getStringResource(R.string.STRING_USER_BIBLIOTECA_REFERENCIA);
            case TIPO_DIRECCION:
                return App.getStringResource(R.string.SIGNUP_ADDRESS_TYPE);
            case NOMBRE_CONTACTO:
                return App.getBooleanResource(R.bool.registerSpecial) ? App.getStringResource(R.string.SIGNUP_FIRST_SURNAME) : App.getStringResource(R.string.STRING_USER_NOMBRE_CONTACTO);
            case DIRECCION:
                return App.getStringResource(R.string.SIGNUP_ADDRESS);
            case CODIGO_POSTAL:
                // SIGNUP_POSTAL_CODE_BIBLION is used only when moveCPinRegister is true and
                // AppUtils reports touch exploration off for the app context; either condition
                // failing gives SIGNUP_POSTAL_CODE.
                return App.getStringResource(App.getBooleanResource(R.bool.moveCPinRegister) && ! AppUtils.isTouchExplorationEnabled(App.getAppContext())? R.string.SIGNUP_POSTAL_CODE_BIBLION : R.string.SIGNUP_POSTAL_CODE);
            case POBLACION:
            case POBLACION_MINISTERIO_COLOMBIA:
                return App.getStringResource(R.string.SIGNUP_CITY);
            case PROVINCIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
                return App.getStringResource(R.string.SIGNUP_STATE);
            case PAIS:
                return App.getStringResource(R.string.STRING_USER_PAIS);
            case TELEFONO:
                return App.getStringResource(R.string.STRING_USER_TELEFONO);
            case FAX:
                return App.getBooleanResource(R.bool.registerSpecial) ? App.getStringResource(R.string.SIGNUP_SECOND_SURNAME) : App.getStringResource(R.string.STRING_USER_FAX);
            case CORREO_ELECTRONICO:
                return App.getStringResource(R.string.SIGNUP_EMAIL);
            case ANNO_ACADEMICO:
                return App.getStringResource(R.string.STRING_USER_ANNO_ACADEMICO);
            case CENTRO:
            case CENTRO_MINISTERIO_COLOMBIA:
                return App.getStringResource(R.string.STRING_USER_CENTRO);
            case DEPARTAMENTO:
                return App.getStringResource(R.string.STRING_USER_DEPARTAMENTO);
            case CICLO_FORMATIVO:
                return App.getStringResource(R.string.STRING_USER_CICLO_FORMATIVO);
            case CURSO:
            case CURSO_MINISTERIO_COLOMBIA:
                // keyCourseDegree chooses between SIGNUP_COURSE_DEGREE and SIGNUP_COURSE for both
                // course fields.
                return App.getBooleanResource(R.bool.keyCourseDegree) ? App.getStringResource(R.string.SIGNUP_COURSE_DEGREE) : App.getStringResource(R.string.SIGNUP_COURSE);
            case GRUPO_DEL_CURSO:
                return App.getStringResource(R.string.STRING_USER_GRUPO_DEL_CURSO);
            case EMPRESA:
                return App.getStringResource(R.string.STRING_USER_EMPRESA);
            case PUESTO:
                return App.getStringResource(R.string.STRING_USER_PUESTO);
            case ATTACH_FILES:
                return  App.getStringResource(R.string.SIGNUP_FILE);
            case ROL:
                return  App.getStringResource(R.string.SIGNUP_ROLE);
            case LABORAL_DIBAM:
                return  App.getStringResource(R.string.SIGNUP_EMPLOYMENT);
            case NACIONALIDAD_DIBAM:
                return  App.getStringResource(R.string.SIGNUP_NACIONALITY);
            case ESCOLARIDAD_DIBAM:
                return  App.getStringResource(R.string.SIGNUP_EDUCATION);
            case REGION_DIBAM:
                return  App.getStringResource(R.string.SIGNUP_REGION);
            case INSTITUCION_DIBAM:
                return  App.getStringResource(R.string.SIGNUP_INSTITUTION_TYPE);
            case AEROPUERTO:
                // These three constants return their own name as a literal label instead of a
                // resource string.
                return "AEROPUERTO";
            case SANTIAGO:
                return "SANTIAGO";
            case MALLBARRIOINDEPENDENCIA:
                return "MALLBARRIOINDEPENDENCIA";
            case AFILIADO:
                return  App.getStringResource(R.string.SIGNUP_AFFILIATE);
            case CATEGORIA:
                return  App.getStringResource(R.string.SIGNUP_CATEGORY);
            // Constants with no case, such as DATOS_INCOMPLETOS, TIPO_LECTOR, CODIGO,
            // FECHA_INICIO, FECHA_FIN, PERFIL, USER_ACCESS_TOKEN and BIBLIOMETRO, get an empty
            // label.
            default:
                return "";
        }

    }

    /**
     * Return the internal value of the enum element.
     *
     * @return The enum value.
     */
    public int getNumVal() {
        return mNumVal;
    }

    /**
     * Covers every constant that getLabel labels plus BIBLIOMETRO; most keys repeat the constant's
     * name.
     */
    public String getKey() {
        switch (this) {
            case IDENTIFICADOR_EXTERNO:
                return "IDENTIFICADOR_EXTERNO";
            case NOMBRE:
                return "NOMBRE";
            case OBSERVACIONES:
                return "OBSERVACIONES";
            case FOTO:
                return "FOTO";
            case CONTRASENNA:
                return "CONTRASENNA";
            case SEXO:
                return "SEXO";
            case SEXO_MINISTERIO_COLOMBIA:
                return "SEXO_MINISTERIO_COLOMBIA";
            case FECHA_NACIMIENTO:
                return "FECHA_NACIMIENTO";
            case PAIS_ORIGEN:
                return "PAIS_ORIGEN";
            case BIBLIOTECA_REFERENCIA:
                return "BIBLIOTECA_REFERENCIA";
            case TIPO_DIRECCION:
                return "TIPO_DIRECCION";
            case NOMBRE_CONTACTO:
                return "NOMBRE_CONTACTO";
            case DIRECCION:
                return "DIRECCION";
            case CODIGO_POSTAL:
                return "CODIGO_POSTAL";
            case POBLACION:
                return "POBLACION";
            case POBLACION_MINISTERIO_COLOMBIA:
                return "POBLACION_MINISTERIO_COLOMBIA";
            case PROVINCIA:
                return "PROVINCIA";
            case PROVINCIA_MINISTERIO_COLOMBIA:
                return "PROVINCIA_MINISTERIO_COLOMBIA";
            case PAIS:
                return "PAIS";
            case TELEFONO:
                return "TELEFONO";
            case FAX:
                return "FAX";
            case CORREO_ELECTRONICO:
                return "CORREO_ELECTRONICO";
            case ANNO_ACADEMICO:
                return "ANNO_ACADEMICO";
            case CENTRO:
                return "CENTRO";
            case CENTRO_MINISTERIO_COLOMBIA:
                return "CENTRO_MINISTERIO_COLOMBIA";
            case DEPARTAMENTO:
                return "DEPARTAMENTO";
            case CICLO_FORMATIVO:
                return "CICLO_FORMATIVO";
            case CURSO:
                return "CURSO";
            case CURSO_MINISTERIO_COLOMBIA:
                return "CURSO_MINISTERIO_COLOMBIA";
            case GRUPO_DEL_CURSO:
                return "GRUPO_DEL_CURSO";
            case EMPRESA:
                return "EMPRESA";
            case PUESTO:
                return "PUESTO";
            case ATTACH_FILES:
                return "ATTACH_FILES";
            case ROL:
                return "ROL";
            case LABORAL_DIBAM:
                // The five _DIBAM fields return keys that differ from their constant names, so
                // LABORAL_DIBAM gives SITUACION_LABORAL and INSTITUCION_DIBAM gives
                // TIPO_INSTITUCION.
                return "SITUACION_LABORAL";
            case NACIONALIDAD_DIBAM:
                return "NACIONALIDAD";
            case ESCOLARIDAD_DIBAM:
                return "ESCOLARIDAD";
            case REGION_DIBAM:
                return "REGION";
            case INSTITUCION_DIBAM:
                return "TIPO_INSTITUCION";
            case AEROPUERTO:
                return "AEROPUERTO";
            case SANTIAGO:
                return "SANTIAGO";
            case MALLBARRIOINDEPENDENCIA:
                return "MALLBARRIOINDEPENDENCIA";
            case AFILIADO:
                return "AFILIADO";
            case CATEGORIA:
                return "CATEGORIA";
            case BIBLIOMETRO:
                return "BIBLIOMETRO";
            // Unlike name(), constants without a case return an empty key, so an empty result here
            // does not identify which field was asked for.
            default:
                return "";
        }

    }

}
