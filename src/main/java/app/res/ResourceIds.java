/*
 * Holds only static int data: numbered arrays of attribute ids, and int constants that name
 * positions inside those arrays. A constant named ATTRS_N_INDEX_K holds K and pairs with the array
 * ATTRS_N, so ATTRS_26[ATTRS_26_INDEX_16] reads the id at position 16 of ATTRS_26. The class has
 * no methods and no instance state, and callers read the fields directly. Every initializer is a
 * literal, so no call order or setup is needed. An array and its index constants stay correct only
 * as a pair: reordering, inserting or removing an element in ATTRS_N moves the ids that
 * ATTRS_N_INDEX_* constants select.
 */
package app.res;

/**
 * An aggregated class with constants referring to the application resources:
 * attribute id arrays and the indices of single attributes within them.
 */
public final class ResourceIds {

    /**
     * Each index constant is a compile-time constant, because it is static final int with a
     * literal initializer, so Java copies its value into every class that reads it. If a value
     * here changes, every caller must be recompiled or it keeps the old number. Worked example:
     * ATTRS_26 holds 42 ids, at positions 0 to 41, and ATTRS_26_INDEX_16 picks ATTRS_26[16], which
     * is 2130968738.
     */
    public static final int ATTRS_26_INDEX_16 = 16;
    /**
     * ATTRS_68[5] is 16843237. The same id sits at ATTRS_26[6] and ATTRS_72[0], so an index
     * constant is valid only for the array named in its prefix. Using ATTRS_68_INDEX_5 on ATTRS_72
     * would read 2130968729 instead.
     */
    public static final int ATTRS_68_INDEX_5 = 5;
    /**
     * ATTRS_75 has just two elements, 2130969440 and 2130969443, so 0 and 1 are its only valid
     * positions. This constant selects 2130969443.
     */
    public static final int ATTRS_75_INDEX_1 = 1;
    /**
     * ATTRS_104 has ten elements, and each of its positions 0 to 9 has a constant here. Position 1
     * holds 2130968845.
     */
    public static final int ATTRS_104_INDEX_1 = 1;
    /**
     * Positions cannot be computed from id values by subtraction. ATTRS_117[0] is 2130969522, and
     * 2130969522 + 22 gives 2130969544, which matches ATTRS_117[22]. Position 23 holds 2130969546,
     * not 2130969545, because the array skips that value, so only the stored constant gives the
     * right position.
     */
    public static final int ATTRS_117_INDEX_22 = 22;
    /**
     * Worked count for ATTRS_120: positions 0 to 8 are the first initializer row, and each later
     * row holds eight ids. Position 31 therefore falls in the fourth full row and holds
     * 2130968954.
     */
    public static final int ATTRS_120_INDEX_31 = 31;
    /**
     * Constants for one array are scattered through this list rather than grouped. Each one is a
     * literal with no dependence on another field, so declaration order carries no meaning, and
     * moving a line changes no value.
     */
    public static final int ATTRS_26_INDEX_17 = 17;
    /**
     * ATTRS_68[6] is 2130968655. The same id is reachable as ATTRS_45[ATTRS_45_INDEX_1] and as
     * ATTRS_108[ATTRS_108_INDEX_4], so three differently numbered constants can lead to one id.
     */
    public static final int ATTRS_68_INDEX_6 = 6;
    public static final int ATTRS_104_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_23 = 23;
    public static final int ATTRS_120_INDEX_32 = 32;
    public static final int ATTRS_26_INDEX_18 = 18;
    public static final int ATTRS_68_INDEX_7 = 7;
    /**
     * ATTRS_76 and ATTRS_77 share their entries at positions 1 and 2, 16844159 and 2130969196, and
     * differ only at position 0. ATTRS_76[0] is 16843958, while ATTRS_77[0] is 16842804.
     */
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_104_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_24 = 24;
    public static final int ATTRS_120_INDEX_33 = 33;
    /**
     * ATTRS_19 holds seven ids, and constants exist for positions 0 through 6. Position 0 holds
     * 2130968646.
     */
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_19 = 19;
    public static final int ATTRS_68_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_104_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_25 = 25;
    public static final int ATTRS_120_INDEX_34 = 34;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_20 = 20;
    /**
     * ATTRS_45 holds 17 ids. Position 0 holds 16842766, the same id that opens ATTRS_80, ATTRS_106
     * and ATTRS_120.
     */
    public static final int ATTRS_45_INDEX_0 = 0;
    public static final int ATTRS_68_INDEX_9 = 9;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_104_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_35 = 35;
    public static final int ATTRS_19_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_21 = 21;
    public static final int ATTRS_45_INDEX_1 = 1;
    public static final int ATTRS_68_INDEX_10 = 10;
    public static final int ATTRS_104_INDEX_6 = 6;
    /**
     * ATTRS_118[0] is 16842901. ATTRS_118 has 16 entries, so valid positions run from 0 to 15, and
     * the largest constant for it here is 14.
     */
    public static final int ATTRS_118_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_36 = 36;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_22 = 22;
    public static final int ATTRS_45_INDEX_2 = 2;
    public static final int ATTRS_68_INDEX_11 = 11;
    /**
     * ATTRS_77[0] is 16842804. That id is also the first element of ATTRS_16, ATTRS_17, ATTRS_26,
     * ATTRS_121 and ATTRS_123, which is why ATTRS_26_INDEX_0 and ATTRS_121_INDEX_0 both read it.
     */
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_104_INDEX_7 = 7;
    public static final int ATTRS_118_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_37 = 37;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_23 = 23;
    public static final int ATTRS_45_INDEX_3 = 3;
    public static final int ATTRS_68_INDEX_12 = 12;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_104_INDEX_8 = 8;
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_38 = 38;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_24 = 24;
    public static final int ATTRS_45_INDEX_4 = 4;
    public static final int ATTRS_68_INDEX_13 = 13;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_104_INDEX_9 = 9;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_39 = 39;
    public static final int ATTRS_19_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_25 = 25;
    public static final int ATTRS_45_INDEX_5 = 5;
    public static final int ATTRS_68_INDEX_14 = 14;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_40 = 40;
    public static final int ATTRS_26_INDEX_26 = 26;
    public static final int ATTRS_45_INDEX_6 = 6;
    public static final int ATTRS_68_INDEX_15 = 15;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_41 = 41;
    public static final int ATTRS_26_INDEX_27 = 27;
    public static final int ATTRS_45_INDEX_7 = 7;
    public static final int ATTRS_68_INDEX_16 = 16;
    /**
     * ATTRS_79 has three ids, and positions 0 to 2 each have a constant. Position 0 holds
     * 2130969312.
     */
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_118_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_42 = 42;
    public static final int ATTRS_26_INDEX_28 = 28;
    public static final int ATTRS_45_INDEX_8 = 8;
    public static final int ATTRS_68_INDEX_19 = 19;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_118_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_43 = 43;
    /**
     * ATTRS_22 holds a single id, 2130969084, so 0 is its only valid position. Any other index
     * into it throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_22_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_29 = 29;
    public static final int ATTRS_45_INDEX_9 = 9;
    public static final int ATTRS_68_INDEX_20 = 20;
    public static final int ATTRS_79_INDEX_2 = 2;
    /**
     * ATTRS_108 has eight ids, and its constants cover positions 0 to 7. Position 0 holds
     * 16843039, and position 7 holds 2130969246.
     */
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int ATTRS_118_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_44 = 44;
    public static final int ATTRS_26_INDEX_30 = 30;
    public static final int ATTRS_45_INDEX_10 = 10;
    public static final int ATTRS_108_INDEX_1 = 1;
    public static final int ATTRS_118_INDEX_9 = 9;
    public static final int ATTRS_120_INDEX_45 = 45;
    /**
     * ATTRS_23 holds 18 ids. Position 0 holds 16843039, and its constants reach position 16, which
     * holds 2130969440.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_31 = 31;
    public static final int ATTRS_45_INDEX_11 = 11;
    /**
     * ATTRS_69 is {2130968723, 2130969438, 2130969467}. Its last two ids also appear in ATTRS_27,
     * at positions 4 and 6. ATTRS_69_INDEX_1, holding 1, and ATTRS_27 at position 4 therefore
     * reach the same id, 2130969438.
     */
    public static final int ATTRS_69_INDEX_0 = 0;
    public static final int ATTRS_108_INDEX_2 = 2;
    public static final int ATTRS_118_INDEX_10 = 10;
    public static final int ATTRS_120_INDEX_46 = 46;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_32 = 32;
    public static final int ATTRS_45_INDEX_12 = 12;
    public static final int ATTRS_69_INDEX_1 = 1;
    public static final int ATTRS_108_INDEX_3 = 3;
    public static final int ATTRS_118_INDEX_12 = 12;
    public static final int ATTRS_120_INDEX_47 = 47;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_33 = 33;
    public static final int ATTRS_45_INDEX_15 = 15;
    public static final int ATTRS_69_INDEX_2 = 2;
    public static final int ATTRS_108_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_14 = 14;
    public static final int ATTRS_120_INDEX_48 = 48;
    public static final int ATTRS_23_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_34 = 34;
    public static final int ATTRS_45_INDEX_16 = 16;
    public static final int ATTRS_108_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_49 = 49;
    public static final int ATTRS_23_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_35 = 35;
    /**
     * ATTRS_70[1] is 2130968875. ATTRS_70 has ten entries, and its last position, 9, holds
     * 2130969742.
     */
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_108_INDEX_6 = 6;
    /**
     * ATTRS_119 holds one id, 2130969580, so this constant's value 0 is the only index it accepts.
     */
    public static final int ATTRS_119_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_50 = 50;
    public static final int ATTRS_23_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_36 = 36;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_108_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_51 = 51;
    public static final int ATTRS_23_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_37 = 37;
    /**
     * ATTRS_47 is {2130969098, 2130969197}. Its two constants, 0 and 1, select those ids in that
     * order.
     */
    public static final int ATTRS_47_INDEX_0 = 0;
    public static final int ATTRS_70_INDEX_3 = 3;
    /**
     * ATTRS_120 holds 65 ids, so valid positions run from 0 to 64. Position 0 holds 16842766, and
     * the highest constant for it, ATTRS_120_INDEX_64, reads its last element, 2130969508.
     */
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_52 = 52;
    public static final int ATTRS_23_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_39 = 39;
    public static final int ATTRS_47_INDEX_1 = 1;
    public static final int ATTRS_70_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_53 = 53;
    public static final int ATTRS_23_INDEX_8 = 8;
    public static final int ATTRS_26_INDEX_40 = 40;
    public static final int ATTRS_70_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_54 = 54;
    public static final int ATTRS_23_INDEX_9 = 9;
    public static final int ATTRS_26_INDEX_41 = 41;
    public static final int ATTRS_70_INDEX_7 = 7;
    /**
     * ATTRS_89[0] is 2130968655. ATTRS_89 has eleven ids, and position 10 holds 2130969274.
     */
    public static final int ATTRS_89_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_57 = 57;
    public static final int ATTRS_23_INDEX_10 = 10;
    public static final int ATTRS_70_INDEX_8 = 8;
    public static final int ATTRS_89_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_58 = 58;
    public static final int ATTRS_23_INDEX_11 = 11;
    /**
     * ATTRS_27 holds seven ids, and its constants run from 0 to 6. Position 0 holds 2130968724.
     */
    public static final int ATTRS_27_INDEX_0 = 0;
    /**
     * ATTRS_50 is {16843017, 16843264, 2130969021}. Constants 0 to 2 cover all three positions.
     */
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_70_INDEX_9 = 9;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_59 = 59;
    public static final int ATTRS_23_INDEX_12 = 12;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_60 = 60;
    public static final int ATTRS_23_INDEX_13 = 13;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_2 = 2;
    /**
     * ATTRS_71 begins with the same four ids that ATTRS_68 holds at positions 1 to 4, 16843191 to
     * 16843194. So ATTRS_71_INDEX_0 and ATTRS_68_INDEX_1 both reach 16843191, one position apart.
     */
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_89_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_61 = 61;
    public static final int ATTRS_23_INDEX_14 = 14;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_62 = 62;
    public static final int ATTRS_23_INDEX_15 = 15;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_6 = 6;
    /**
     * ATTRS_117 holds 26 ids. Position 0 holds 2130969522, and position 25 holds the last,
     * 2130969548.
     */
    public static final int ATTRS_117_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_9 = 9;
    public static final int ATTRS_120_INDEX_63 = 63;
    public static final int ATTRS_23_INDEX_16 = 16;
    public static final int ATTRS_27_INDEX_5 = 5;
    public static final int ATTRS_71_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_7 = 7;
    public static final int ATTRS_117_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_10 = 10;
    public static final int ATTRS_120_INDEX_64 = 64;
    public static final int ATTRS_27_INDEX_6 = 6;
    public static final int ATTRS_71_INDEX_4 = 4;
    public static final int ATTRS_89_INDEX_8 = 8;
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_11 = 11;
    public static final int ATTRS_71_INDEX_5 = 5;
    public static final int ATTRS_89_INDEX_9 = 9;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_12 = 12;
    /**
     * ATTRS_121 is {16842804, 2130968946, 2130968947}. Constants 0 to 2 cover every element.
     */
    public static final int ATTRS_121_INDEX_0 = 0;
    /**
     * ATTRS_25 holds 13 ids, and only position 3 is named here. ATTRS_25[3] is 2130968710, because
     * positions 0 and 1 hold 16843071 and 16843072.
     */
    public static final int ATTRS_25_INDEX_3 = 3;
    public static final int ATTRS_71_INDEX_6 = 6;
    public static final int ATTRS_89_INDEX_10 = 10;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_13 = 13;
    public static final int ATTRS_121_INDEX_1 = 1;
    /**
     * ATTRS_29 has two entries, 2130968762 and 2130968765. Its constants 0 and 1 pick them in that
     * order.
     */
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_7 = 7;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_14 = 14;
    public static final int ATTRS_121_INDEX_2 = 2;
    /**
     * ATTRS_26[0] is 16842804. The last position with a constant for this array is 41, which holds
     * 2130969585.
     */
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_8 = 8;
    public static final int ATTRS_117_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_15 = 15;
    /**
     * ATTRS_11 holds eight ids, and its constants run from 0 to 7. Position 0 holds 16842964, and
     * position 7 holds 2130969495.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_9 = 9;
    public static final int ATTRS_117_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_16 = 16;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_2 = 2;
    /**
     * ATTRS_30[0] is 2130968763. ATTRS_30[1], 2130969239, is the same id as the only element of
     * ATTRS_97.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_17 = 17;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_1 = 1;
    /**
     * ATTRS_72[0] is 16843237, the same id found at ATTRS_68[5] and ATTRS_26[6].
     */
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_9 = 9;
    public static final int ATTRS_120_INDEX_18 = 18;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_10 = 10;
    public static final int ATTRS_120_INDEX_19 = 19;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_11 = 11;
    public static final int ATTRS_120_INDEX_20 = 20;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_12 = 12;
    public static final int ATTRS_120_INDEX_21 = 21;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_72_INDEX_4 = 4;
    /**
     * ATTRS_97 has one element, 2130969239, so index 0 is the only valid position. That id is
     * ATTRS_30[1], so it is reached with a different index in each array.
     */
    public static final int ATTRS_97_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_13 = 13;
    public static final int ATTRS_120_INDEX_22 = 22;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_8 = 8;
    public static final int ATTRS_72_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_14 = 14;
    public static final int ATTRS_120_INDEX_23 = 23;
    public static final int ATTRS_26_INDEX_9 = 9;
    public static final int ATTRS_72_INDEX_6 = 6;
    public static final int ATTRS_117_INDEX_15 = 15;
    public static final int ATTRS_120_INDEX_24 = 24;
    public static final int ATTRS_26_INDEX_10 = 10;
    /**
     * ATTRS_72[10] is 2130969497. Positions 6 to 9 hold 2130969410, 2130969440, 2130969443 and
     * 2130969491, so inserting one more id before position 10 would shift this constant onto
     * 2130969491's neighbour.
     */
    public static final int ATTRS_72_INDEX_10 = 10;
    public static final int ATTRS_117_INDEX_16 = 16;
    public static final int ATTRS_120_INDEX_25 = 25;
    /**
     * ATTRS_13 is {2130969189, 2130969190}. Constants 0 and 1 cover both elements.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_11 = 11;
    /**
     * ATTRS_68 holds 21 ids. Position 0 holds 16842964, and position 20, its last, holds
     * 2130969498.
     */
    public static final int ATTRS_68_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_11 = 11;
    public static final int ATTRS_117_INDEX_17 = 17;
    public static final int ATTRS_120_INDEX_26 = 26;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_12 = 12;
    public static final int ATTRS_68_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_18 = 18;
    public static final int ATTRS_120_INDEX_27 = 27;
    public static final int ATTRS_26_INDEX_13 = 13;
    public static final int ATTRS_68_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_19 = 19;
    public static final int ATTRS_120_INDEX_28 = 28;
    public static final int ATTRS_26_INDEX_14 = 14;
    public static final int ATTRS_68_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_20 = 20;
    public static final int ATTRS_120_INDEX_29 = 29;
    public static final int ATTRS_26_INDEX_15 = 15;
    public static final int ATTRS_68_INDEX_4 = 4;
    /**
     * ATTRS_75[0] is 2130969440. The same id is ATTRS_26[37] and ATTRS_23[16], so the index value
     * depends entirely on which array is read.
     */
    public static final int ATTRS_75_INDEX_0 = 0;
    /**
     * ATTRS_104[0] is 2130968844. ATTRS_104 does not contain 2130968849, so its position 5 holds
     * 2130968850. That missing value is present elsewhere, as ATTRS_68[8].
     */
    public static final int ATTRS_104_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_21 = 21;
    public static final int ATTRS_120_INDEX_30 = 30;
    /**
     * final fixes only the array reference, not its elements. Every holder of ATTRS_1 sees the
     * same object, so a write to one element would change it for all readers. ATTRS_1 holds 29
     * ids, and no index constant here names it.
     */
    public static final int[] ATTRS_1 = {2130968645, 2130968653, 2130968654, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830,
            2130968831, 2130968872, 2130968898, 2130968899, 2130968931, 2130969030, 2130969037, 2130969048,
            2130969049, 2130969052, 2130969068, 2130969089, 2130969214, 2130969313, 2130969372, 2130969389,
            2130969390, 2130969501, 2130969505, 2130969611, 2130969625};
    /**
     * ATTRS_2 holds one id, 16842931, which also opens ATTRS_40 and ATTRS_62. These are separate
     * array objects with their own lengths, 1, 7 and 4.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * ATTRS_4 is empty, with length 0. Looping over it does nothing, and any index into it throws
     * ArrayIndexOutOfBoundsException. No index constant here refers to it.
     */
    public static final int[] ATTRS_4 = {};
    public static final int[] ATTRS_5 = {2130968645, 2130968653, 2130968773, 2130969030, 2130969505, 2130969625};
    public static final int[] ATTRS_6 = {2130968958, 2130969074};
    public static final int[] ATTRS_7 = {16842994, 2130968702, 2130968703, 2130969203, 2130969204, 2130969309, 2130969458, 2130969464};
    /**
     * ATTRS_8 and ATTRS_111 hold the same six ids in the same order but are two distinct objects.
     * == between them is false, while java.util.Arrays.equals returns true.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130968931, 2130968959, 2130969192, 2130969193, 2130969495};
    public static final int[] ATTRS_12 = {2130969489, 2130969490, 2130969492, 2130969493};
    public static final int[] ATTRS_13 = {2130969189, 2130969190};
    public static final int[] ATTRS_14 = {16843033, 2130969479, 2130969609, 2130969610};
    public static final int[] ATTRS_15 = {16843074, 2130969604, 2130969605, 2130969606};
    public static final int[] ATTRS_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_17 = {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968912, 2130968913,
            2130968915, 2130968916, 2130968918, 2130968919, 2130968920, 2130968921, 2130968934, 2130968984,
            2130969008, 2130969017, 2130969116, 2130969196, 2130969553, 2130969582};
    /**
     * ATTRS_18 is the longest array in this class. Its ids are listed in ascending order, from
     * 16842839 up to 2130969739, and no index constant here names a position in it.
     */
    public static final int[] ATTRS_18 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968637,
            2130968677, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968705, 2130968706,
            2130968722, 2130968731, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786,
            2130968787, 2130968796, 2130968797, 2130968804, 2130968841, 2130968889, 2130968894, 2130968895,
            2130968903, 2130968905, 2130968923, 2130968924, 2130968927, 2130968928, 2130968930, 2130969048,
            2130969065, 2130969199, 2130969200, 2130969201, 2130969202, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969343, 2130969344,
            2130969345, 2130969371, 2130969373, 2130969396, 2130969398, 2130969399, 2130969400, 2130969431,
            2130969434, 2130969436, 2130969437, 2130969475, 2130969476, 2130969518, 2130969564, 2130969566,
            2130969567, 2130969568, 2130969570, 2130969571, 2130969572, 2130969573, 2130969577, 2130969578,
            2130969627, 2130969628, 2130969629, 2130969630, 2130969719, 2130969730, 2130969731, 2130969732,
            2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739};
    /**
     * ATTRS_19's seven ids each have a named position, so code can read any of them without a raw
     * index.
     */
    public static final int[] ATTRS_19 = {2130968646, 2130968657, 2130968659, 2130969050, 2130969248, 2130969320, 2130969718};
    public static final int[] ATTRS_20 = {16843065, 2130969035, 2130969069, 2130969278, 2130969447, 2130969449, 2130969638, 2130969641,
            2130969643};
    public static final int[] ATTRS_21 = {2130968655, 2130968931, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969038,
            2130969336, 2130969338, 2130969339};
    public static final int[] ATTRS_22 = {2130969084};
    /**
     * Worked position for ATTRS_23: positions 0 to 7 are the first row and 8 to 15 the second.
     * Position 16 starts the last row and holds 2130969440, followed by 2130969443 at position 17.
     */
    public static final int[] ATTRS_23 = {16843039, 16843840, 2130968655, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
            2130968673, 2130968674, 2130968675, 2130969025, 2130969336, 2130969338, 2130969339, 2130969342,
            2130969440, 2130969443};
    public static final int[] ATTRS_24 = {2130968625};
    public static final int[] ATTRS_25 = {16843071, 16843072, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715,
            2130968832, 2130968833, 2130968835, 2130968836, 2130968838};
    /**
     * ATTRS_26 holds 42 ids. Counting rows of 9, 8, 8, 8, 8 and 1, position 36 holds 2130969410
     * and position 41 holds 2130969585. Both are reached through the matching ATTRS_26_INDEX
     * constants.
     */
    public static final int[] ATTRS_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968725, 2130968726,
            2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738,
            2130968739, 2130968740, 2130968741, 2130968742, 2130968747, 2130968748, 2130968749, 2130968751,
            2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968948,
            2130969036, 2130969053, 2130969058, 2130969410, 2130969440, 2130969443, 2130969454, 2130969579,
            2130969585};
    public static final int[] ATTRS_27 = {2130968724, 2130968743, 2130968744, 2130968745, 2130969438, 2130969465, 2130969467};
    public static final int[] ATTRS_28 = {2130969070, 2130969072, 2130969073};
    public static final int[] ATTRS_29 = {2130968762, 2130968765};
    public static final int[] ATTRS_30 = {2130968763, 2130969239, 2130969439};
    public static final int[] ATTRS_31 = {2130968777, 2130968778, 2130968839, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965,
            2130968966, 2130968967, 2130968970, 2130969019, 2130969252, 2130969421, 2130969423, 2130969496,
            2130969611, 2130969613, 2130969615, 2130969626};
    public static final int[] ATTRS_32 = {2130969125, 2130969126};
    public static final int[] ATTRS_33 = {16843173, 16843551, 16844359, 2130968626, 2130969111};
    public static final int[] ATTRS_34 = {16843015, 2130968700, 2130968707, 2130968708};
    /**
     * ATTRS_35 and ATTRS_38 agree for positions 0 to 12. ATTRS_38 then holds 16843189 and
     * 16843190, so every later shared id sits two places further on. For example, 16843551 is
     * ATTRS_35[13] but ATTRS_38[15].
     */
    public static final int[] ATTRS_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968662,
            2130968663, 2130968664, 2130968717, 2130968821, 2130968822, 2130968911, 2130968988, 2130968989,
            2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997,
            2130968998, 2130968999, 2130969000, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006,
            2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
            2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
            2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969168, 2130969170, 2130969171, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969180, 2130969303, 2130969304, 2130969351, 2130969359, 2130969647, 2130969649,
            2130969720};
    public static final int[] ATTRS_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968717,
            2130968818, 2130968821, 2130968822, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992,
            2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000,
            2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969118, 2130969127, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
            2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
            2130969170, 2130969171, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
            2130969187};
    public static final int[] ATTRS_37 = {2130968824, 2130969363};
    /**
     * Because of the two extra ids at positions 13 and 14, a position taken from ATTRS_35 cannot
     * be reused on ATTRS_38 past position 12.
     */
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968629, 2130968662, 2130968663, 2130968664, 2130968717, 2130968821, 2130968822, 2130968888,
            2130968911, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969002, 2130969003,
            2130969004, 2130969005, 2130969006, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
            2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969170, 2130969171, 2130969175,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969303, 2130969304, 2130969351,
            2130969359, 2130969647, 2130969649};
    public static final int[] ATTRS_39 = {2130969110, 2130969494};
    public static final int[] ATTRS_40 = {16842931, 2130969122, 2130969123, 2130969124, 2130969169, 2130969181, 2130969182};
    public static final int[] ATTRS_41 = {2130968636, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968873,
            2130968874};
    public static final int[] ATTRS_42 = {2130968634, 2130968635, 2130968660, 2130968780, 2130968917, 2130969024, 2130969474, 2130969592};
    public static final int[] ATTRS_43 = {2130968776, 2130968931, 2130968968, 2130969036, 2130969454, 2130969462};
    public static final int[] ATTRS_44 = {2130968665, 2130968666};
    /**
     * ATTRS_45 has 17 ids. ATTRS_45_INDEX_15 reads 2130969454, and ATTRS_45_INDEX_16 reads the
     * last element, 2130969709.
     */
    public static final int[] ATTRS_45 = {16842766, 2130968655, 2130968656, 2130968676, 2130968931, 2130968948, 2130968976, 2130968977,
            2130969036, 2130969051, 2130969250, 2130969388, 2130969410, 2130969440, 2130969443, 2130969454,
            2130969709};
    public static final int[] ATTRS_46 = {2130968665};
    /**
     * ATTRS_47 holds two ids, 2130969098 and 2130969197, selected by ATTRS_47_INDEX_0 and
     * ATTRS_47_INDEX_1.
     */
    public static final int[] ATTRS_47 = {2130969098, 2130969197};
    public static final int[] ATTRS_48 = {2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015};
    public static final int[] ATTRS_49 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969007, 2130969016, 2130969017, 2130969018,
            2130969686};
    /**
     * ATTRS_50 has three entries. Position 2 holds 2130969021, reached through ATTRS_50_INDEX_2.
     */
    public static final int[] ATTRS_50 = {16843017, 16843264, 2130969021};
    public static final int[] ATTRS_51 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_52 = {16843173, 16844052};
    public static final int[] ATTRS_53 = {2130968628, 2130968693, 2130968840, 2130968861, 2130969334, 2130969412, 2130969413, 2130969414,
            2130969723};
    public static final int[] ATTRS_54 = {2130969336, 2130969338, 2130969339, 2130969342};
    public static final int[] ATTRS_55 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968865, 2130969023, 2130969303, 2130969305, 2130969647, 2130969649};
    public static final int[] ATTRS_56 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968865, 2130969023, 2130969303, 2130969305, 2130969647, 2130969649, 2130969725,
            2130969726, 2130969727, 2130969728};
    public static final int[] ATTRS_57 = {2130968865, 2130968911, 2130969023, 2130969108, 2130969305, 2130969351, 2130969353, 2130969354,
            2130969355, 2130969356, 2130969468, 2130969647};
    public static final int[] ATTRS_58 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968865, 2130969023, 2130969303, 2130969305, 2130969647, 2130969649, 2130969724,
            2130969725, 2130969726, 2130969727};
    public static final int[] ATTRS_59 = {2130969023, 2130969305, 2130969306, 2130969307, 2130969322, 2130969324, 2130969325, 2130969651,
            2130969652, 2130969653};
    public static final int[] ATTRS_60 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968662, 2130968663, 2130968664, 2130968717, 2130968821, 2130968822, 2130969127, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
            2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969170,
            2130969171, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969249,
            2130969254, 2130969277, 2130969281};
    public static final int[] ATTRS_61 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968899, 2130968904, 2130969273, 2130969453};
    public static final int[] ATTRS_62 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_63 = {2130969067, 2130969071};
    public static final int[] ATTRS_64 = {16843436, 16843437};
    public static final int[] ATTRS_65 = {2130968647, 2130968648, 2130968649, 2130968650};
    public static final int[] ATTRS_66 = {2130969216, 2130969217, 2130969218, 2130969219, 2130969220};
    public static final int[] ATTRS_67 = {16843296};
    /**
     * ATTRS_68[16] is 2130969410, the id that ATTRS_26 holds at 36 and ATTRS_72 holds at 6. The
     * three arrays place it at three different positions.
     */
    public static final int[] ATTRS_68 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968849,
            2130968931, 2130969052, 2130969054, 2130969055, 2130969056, 2130969059, 2130969060, 2130969410,
            2130969440, 2130969443, 2130969497, 2130969498};
    /**
     * ATTRS_69 has three elements, so its constants 0, 1 and 2 are all in range.
     */
    public static final int[] ATTRS_69 = {2130968723, 2130969438, 2130969467};
    /**
     * ATTRS_70 has ten ids. ATTRS_70_INDEX_9 reads the last, 2130969742, and ATTRS_70_INDEX_6
     * reads 2130969397.
     */
    public static final int[] ATTRS_70 = {16843277, 2130968875, 2130968876, 2130968877, 2130968878, 2130969319, 2130969397, 2130969740,
            2130969741, 2130969742};
    /**
     * ATTRS_71[9] is 2130969104. The same id is ATTRS_89[8], so ATTRS_71_INDEX_9 and
     * ATTRS_89_INDEX_8 reach it from different arrays.
     */
    public static final int[] ATTRS_71 = {16843191, 16843192, 16843193, 16843194, 2130969082, 2130969091, 2130969092, 2130969099,
            2130969100, 2130969104};
    /**
     * ATTRS_72 holds twelve ids. Its largest constant, 11, reads 2130969498, the same id as
     * ATTRS_68[20].
     */
    public static final int[] ATTRS_72 = {16843237, 2130968712, 2130968725, 2130968727, 2130968728, 2130968729, 2130969410, 2130969440,
            2130969443, 2130969491, 2130969497, 2130969498};
    /**
     * ATTRS_73 and ATTRS_74 hold identical contents, {2130968707, 2130969710}, yet are separate
     * arrays. Changing one element in either leaves the other unchanged.
     */
    public static final int[] ATTRS_73 = {2130968707, 2130969710};
    public static final int[] ATTRS_74 = {2130968707, 2130969710};
    /**
     * ATTRS_75's two ids appear together in ATTRS_23, ATTRS_26, ATTRS_45, ATTRS_68, ATTRS_72,
     * ATTRS_91, ATTRS_105 and ATTRS_120, each time at its own pair of positions.
     */
    public static final int[] ATTRS_75 = {2130969440, 2130969443};
    /**
     * ATTRS_76 holds three ids, and positions 0 to 2 each have a constant.
     */
    public static final int[] ATTRS_76 = {16843958, 16844159, 2130969196};
    /**
     * ATTRS_77 has the same length as ATTRS_76, and its constants 0 to 2 are all in range.
     */
    public static final int[] ATTRS_77 = {16842804, 16844159, 2130969196};
    public static final int[] ATTRS_78 = {2130968764, 2130969109};
    /**
     * ATTRS_79 has three ids, and its last position, 2, holds 2130969612.
     */
    public static final int[] ATTRS_79 = {2130969312, 2130969502, 2130969612};
    public static final int[] ATTRS_80 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_81 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968627, 2130968825,
            2130969059, 2130969060, 2130969321, 2130969448, 2130969632};
    public static final int[] ATTRS_82 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969387, 2130969499};
    public static final int[] ATTRS_83 = {2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287};
    public static final int[] ATTRS_84 = {2130968629, 2130968911, 2130969302, 2130969304, 2130969351, 2130969647};
    public static final int[] ATTRS_85 = {2130969323, 2130969326};
    public static final int[] ATTRS_86 = {2130968632, 2130968864, 2130969118, 2130969288, 2130969303, 2130969455};
    public static final int[] ATTRS_87 = {2130968880, 2130969119};
    public static final int[] ATTRS_88 = {2130969550, 2130969551, 2130969552};
    /**
     * ATTRS_89 holds eleven ids. Its highest constant, 10, reads 2130969274.
     */
    public static final int[] ATTRS_89 = {2130968655, 2130968931, 2130969081, 2130969086, 2130969087, 2130969090, 2130969102, 2130969103,
            2130969104, 2130969115, 2130969274};
    public static final int[] ATTRS_90 = {2130969029, 2130969275};
    public static final int[] ATTRS_91 = {16842964, 16842973, 16843039, 2130968931, 2130969029, 2130969081, 2130969083, 2130969085,
            2130969086, 2130969087, 2130969088, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
            2130969096, 2130969097, 2130969101, 2130969104, 2130969274, 2130969440, 2130969443};
    public static final int[] ATTRS_92 = {2130968760, 2130969549};
    public static final int[] ATTRS_93 = {2130968908, 2130968909, 2130968910, 2130969194, 2130969245, 2130969253, 2130969308, 2130969317,
            2130969327, 2130969633, 2130969634, 2130969635};
    public static final int[] ATTRS_94 = {16843126, 16843465, 2130969333};
    public static final int[] ATTRS_95 = {2130969488};
    public static final int[] ATTRS_96 = {16842972, 16843551, 2130969158, 2130969303, 2130969720};
    /**
     * ATTRS_97 has one element, so ATTRS_97_INDEX_0 is the only valid index for it.
     */
    public static final int[] ATTRS_97 = {2130969239};
    public static final int[] ATTRS_98 = {2130969279, 2130969717};
    public static final int[] ATTRS_99 = {2130969335, 2130969341};
    public static final int[] ATTRS_100 = {16842948, 16842987, 16842993, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
            2130969120, 2130969408, 2130969473, 2130969480};
    public static final int[] ATTRS_101 = {2130969077};
    public static final int[] ATTRS_102 = {2130968672};
    public static final int[] ATTRS_103 = {16842970, 16843039, 16843296, 16843364, 2130968766, 2130968817, 2130968881, 2130969026,
            2130969062, 2130969117, 2130969393, 2130969394, 2130969429, 2130969430, 2130969500, 2130969509,
            2130969722};
    /**
     * Each of ATTRS_104's ten positions has a constant. Position 9 holds 2130968854.
     */
    public static final int[] ATTRS_104 = {2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968850, 2130968851, 2130968852,
            2130968853, 2130968854};
    public static final int[] ATTRS_105 = {2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969440,
            2130969443, 2130969497, 2130969498};
    public static final int[] ATTRS_106 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969027, 2130969028, 2130969113, 2130969114,
            2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969601, 2130969602, 2130969603,
            2130969607, 2130969638, 2130969639, 2130969640, 2130969642};
    public static final int[] ATTRS_107 = {2130969470, 2130969471, 2130969472};
    /**
     * ATTRS_108[4] is 2130968655, read through ATTRS_108_INDEX_4. The same id is ATTRS_68[6] and
     * ATTRS_45[1].
     */
    public static final int[] ATTRS_108 = {16843039, 2130968610, 2130968630, 2130968652, 2130968655, 2130968656, 2130968931, 2130969246};
    public static final int[] ATTRS_109 = {16842930, 16843126, 16843131, 16843362, 2130969372};
    public static final int[] ATTRS_110 = {16842960, 2130968823};
    public static final int[] ATTRS_111 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_112 = {16843161};
    public static final int[] ATTRS_113 = {2130968882};
    public static final int[] ATTRS_114 = {16843044, 16843045, 16843074, 2130969457, 2130969478, 2130969514, 2130969515, 2130969519,
            2130969598, 2130969599, 2130969600, 2130969637, 2130969644, 2130969645};
    public static final int[] ATTRS_115 = {2130969710};
    public static final int[] ATTRS_116 = {16842754, 16842994, 16843087};
    /**
     * ATTRS_117 has 26 entries. Each position from 0 to 25 has a constant here, so its last id,
     * 2130969548, is ATTRS_117[ATTRS_117_INDEX_25].
     */
    public static final int[] ATTRS_117 = {2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529,
            2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537,
            2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969546,
            2130969547, 2130969548};
    /**
     * ATTRS_118[12] is 2130969008, and ATTRS_118[14] is 2130969553. These ids also close ATTRS_17,
     * at different positions.
     */
    public static final int[] ATTRS_118 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969008, 2130969017, 2130969553, 2130969582};
    /**
     * ATTRS_119 holds one id, 2130969580, read as ATTRS_119[ATTRS_119_INDEX_0].
     */
    public static final int[] ATTRS_119 = {2130969580};
    /**
     * ATTRS_120 holds 65 ids and is the array with the most index constants here. Position 57
     * holds 2130969482, and position 64 holds 2130969508.
     */
    public static final int[] ATTRS_120 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968855,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968939, 2130968940, 2130968941,
            2130968942, 2130968943, 2130968944, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
            2130968956, 2130968957, 2130968960, 2130969031, 2130969032, 2130969033, 2130969034, 2130969043,
            2130969044, 2130969046, 2130969047, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969360, 2130969361, 2130969362, 2130969384, 2130969385, 2130969386, 2130969440, 2130969443,
            2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969506, 2130969507, 2130969508};
    /**
     * ATTRS_121's three ids each have a named position, 0 to 2.
     */
    public static final int[] ATTRS_121 = {16842804, 2130968946, 2130968947};
    public static final int[] ATTRS_122 = {16842927, 16843072, 2130968701, 2130968774, 2130968775, 2130968826, 2130968827, 2130968828,
            2130968829, 2130968830, 2130968831, 2130969214, 2130969215, 2130969247, 2130969274, 2130969310,
            2130969311, 2130969372, 2130969501, 2130969503, 2130969504, 2130969611, 2130969616, 2130969617,
            2130969618, 2130969619, 2130969620, 2130969621, 2130969623, 2130969624};
    public static final int[] ATTRS_123 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
    public static final int[] ATTRS_124 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840};
    public static final int[] ATTRS_125 = {16842960, 2130968643, 2130968819, 2130968820, 2130968926, 2130969119, 2130969300, 2130969351,
            2130969481, 2130969646, 2130969648};
    public static final int[] ATTRS_126 = {2130968823, 2130969402, 2130969403, 2130969404, 2130969405};
    public static final int[] ATTRS_127 = {16842752, 16842970, 2130969337, 2130969340, 2130969590};
    public static final int[] ATTRS_128 = {16842964, 2130968655, 2130968656};
    public static final int[] ATTRS_129 = {16842948};
    /**
     * ATTRS_130 holds three ids and has no index constants. Code reading it must use raw positions
     * 0 to 2.
     */
    public static final int[] ATTRS_130 = {16842960, 16842994, 16842995};
}
