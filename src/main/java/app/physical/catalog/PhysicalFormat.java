/*
 * Classifies catalog format names by searching them for the constants' labels, then supplies a
 * label resource and an icon per format. fromPhysicalName picks one constant, relying on
 * declaration order and on labels that contain other labels, and falls back to PHYSICAL;
 * matchesNonMusic only reports whether any label other than MU occurs. Labels equal the constant
 * names and are matched as substrings, so a name need not equal a label to match.
 */
package app.physical.catalog;

import es.velvitro.cra.R;

public enum PhysicalFormat {

    /**
     * Declaration order matters: fromPhysicalName keeps the earliest match unless a later label
     * contains it, so "MAPAS MP_MATERIAL_CARTOGRAFICO" gives MAPAS, and "VACIADO_ARTICULOS" keeps
     * VACIADO_ARTICULOS because the later ARTICULOS does not contain it.
     */
    VACIADO_ARTICULOS("VACIADO_ARTICULOS"),
    PUBLICACIONES_SERIADAS("PUBLICACIONES_SERIADAS"),
    FICHEROS_INFORMATICOS("FICHEROS_INFORMATICOS"),
    MAPAS("MAPAS"),
    MATERIALES_VISUALES("MATERIALES_VISUALES"),
    MUSICA1("MUSICA1"),
    MU("MU"),
    MUSICA2("MUSICA2"),
    RECURSOS_CONTINUOS("RECURSOS_CONTINUOS"),
    ARTICULOS("ARTICULOS"),
    CLASIFICACION("CLASIFICACION"),
    COMUNIDAD("COMUNIDAD"),
    BK_MATERIAL_IMPRESO_TEXTUAL("BK_MATERIAL_IMPRESO_TEXTUAL"),
    CR_EJEMPLARES("CR_EJEMPLARES"),
    BK_MATERIAL_MANUSCRITO_TEXTUAL("BK_MATERIAL_MANUSCRITO_TEXTUAL"),
    MP_MATERIAL_CARTOGRAFICO("MP_MATERIAL_CARTOGRAFICO"),
    MP_MATERIAL_CARTOGRAFICO_MANUSCRITO("MP_MATERIAL_CARTOGRAFICO_MANUSCRITO"),
    MU_MUSICA_IMPRESA_CON_NOTACION("MU_MUSICA_IMPRESA_CON_NOTACION"),
    MU_MUSICA_MANUSCRITA("MU_MUSICA_MANUSCRITA"),
    MU_GRABACION_SONORA_NO_MUSICAL("MU_GRABACION_SONORA_NO_MUSICAL"),
    VM_MEDIO_PROYECTABLE("VM_MEDIO_PROYECTABLE"),


    /**
     * PHYSICAL also serves as the result when no label occurs in the name.
     */
    PHYSICAL("PHYSICAL");

    private final String status;

    PhysicalFormat(String status) {
        this.status = status;
    }

    /**
     * Takes the first constant whose label occurs in the name, but a later matching label that
     * contains the current one replaces it, so MUSICA2, COMUNIDAD and the MU_ subtypes win over MU.
     * A null name throws.
     */
    public static PhysicalFormat fromPhysicalName(String physicalName) {
        // Holds the best constant found so far; null means nothing has matched yet.
        PhysicalFormat match = null;
        for (PhysicalFormat physicalFormat : PhysicalFormat.values()) {
            String label = physicalFormat.toString();
            // Traced for "X_MU_MUSICA_MANUSCRITA": MU matches first, then MU_MUSICA_MANUSCRITA
            // occurs and contains "MU", so it replaces MU and is returned.
            if (physicalName.contains(label) && (match == null || label.contains(match.toString()))) {
                match = physicalFormat;
            }
        }
        return match != null ? match : PHYSICAL;
    }

    /**
     * Returns true as soon as any label except MU occurs, so MUSICA1, MUSICA2, the MU_ subtypes
     * and PHYSICAL still count, while "MU_X" alone gives false. A null name throws.
     */
    public static boolean matchesNonMusic(String physicalName) {
        for (PhysicalFormat physicalFormat : PhysicalFormat.values()) {
            if (physicalFormat != MU && physicalName.contains(physicalFormat.toString()))
                return true;
        }

        return false;
    }

    /**
     * Every constant except MU has its own case, so only MU falls through to the generic
     * physical-book resource.
     */
    public int getLabelRes() {
        switch (this) {
            case PUBLICACIONES_SERIADAS:
                return R.string.PHYSICAL_FORMAT_PUBLICACIONES_SERIADAS;
            case VACIADO_ARTICULOS:
                return R.string.PHYSICAL_FORMAT_VACIADO_ARTICULOS;
            case ARTICULOS:
                return R.string.PHYSICAL_FORMAT_ARTICULOS;
            case RECURSOS_CONTINUOS:
                return R.string.PHYSICAL_FORMAT_RECURSOS_CONTINUOS;
            case CR_EJEMPLARES:
                return R.string.PHYSICAL_FORMAT_CR_EJEMPLARES;
            case MAPAS:
                return R.string.PHYSICAL_FORMAT_MAPAS;
            case MP_MATERIAL_CARTOGRAFICO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO;
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO_MANUSCRITO;
            case MUSICA1:
                return R.string.PHYSICAL_FORMAT_MUSICA1;
            case MUSICA2:
                return R.string.PHYSICAL_FORMAT_MUSICA2;
            case MU_MUSICA_IMPRESA_CON_NOTACION:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_IMPRESA_CON_NOTACION;
            case MU_MUSICA_MANUSCRITA:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_MANUSCRITA;
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.string.PHYSICAL_FORMAT_MU_GRABACION_SONORA_NO_MUSICAL;
            case VM_MEDIO_PROYECTABLE:
                return R.string.PHYSICAL_FORMAT_VM_MEDIO_PROYECTABLE;
            case FICHEROS_INFORMATICOS:
                return R.string.PHYSICAL_FORMAT_FICHEROS_INFORMATICOS;
            case MATERIALES_VISUALES:
                return R.string.PHYSICAL_FORMAT_MATERIALES_VISUALES;
            case PHYSICAL:
                return R.string.PHYSICAL_FORMAT_PHYSICAL;
            case BK_MATERIAL_IMPRESO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_IMPRESO_TEXTUAL;
            case BK_MATERIAL_MANUSCRITO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_MANUSCRITO_TEXTUAL;
            case CLASIFICACION:
                return R.string.PHYSICAL_FORMAT_CLASIFICACION;
            case COMUNIDAD:
                return R.string.PHYSICAL_FORMAT_COMUNIDAD;
            default:
                return R.string.REUSABLE_KEY_PHYSICAL_BOOK;
        }
    }


    /**
     * Icons are shared by group; CLASIFICACION, COMUNIDAD, both BK_ formats and PHYSICAL take the
     * book icon through the default branch.
     */
    public int getIconRes() {
        switch (this) {
            case PUBLICACIONES_SERIADAS:
            case VACIADO_ARTICULOS:
            case ARTICULOS:
            case RECURSOS_CONTINUOS:
            case CR_EJEMPLARES:
                return R.drawable.i_format_02_magazine_24;
            case MAPAS:
            case MP_MATERIAL_CARTOGRAFICO:
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.drawable.i_format_02_map_24;
            case MU:
            case MUSICA1:
            case MUSICA2:
            case MU_MUSICA_IMPRESA_CON_NOTACION:
            case MU_MUSICA_MANUSCRITA:
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.drawable.i_format_02_music_24;
            case VM_MEDIO_PROYECTABLE:
                return R.drawable.i_format_02_video_24;
            case FICHEROS_INFORMATICOS:
                return R.drawable.i_format_02_software_24;
            case MATERIALES_VISUALES:
                return R.drawable.i_format_02_image_24;
            default:
                return R.drawable.i_format_02_book_24;
        }
    }

    /**
     * The label equals the constant name and is what both name-matching methods search for.
     */
    @Override
    public String toString() {
        return this.status;
    }

}
