/*
 * Maps a two-character uppercase hex string to an opacity float through a static lookup table
 * built on first use. getOpacity fills the HashMap on its first call with fixed entries from "FF"
 * down to "00", and every later call only reads it. Lookups are exact and case sensitive, so only
 * the listed strings match, and anything else falls back to full opacity.
 */
package app.util2;

import java.util.HashMap;

/**
 * <p>
 * Este objeto se encarga de hacer una conversin de hex color a opacidad solicitada.
 */
public class OpacityTable {
	/**
	 * Null until the first getOpacity call builds it; after that the same map serves every call
	 * and is not modified again.
	 */
	private static HashMap<String, Float> opacities;

	public static float getOpacity(String opacity) {

		// The null check makes the table get built only on the first lookup, not once per call.
		if (opacities == null) {
			opacities = new HashMap<>();

			// Entries run from "FF" at 1.00f down to "00" at 0.00f in steps of 0.01f, one key per
			// step.
			opacities.put("FF", 1.00f);
			opacities.put("FC", 0.99f);
			opacities.put("FA", 0.98f);
			opacities.put("F7", 0.97f);
			opacities.put("F5", 0.96f);
			opacities.put("F2", 0.95f);
			opacities.put("F0", 0.94f);
			opacities.put("ED", 0.93f);
			opacities.put("EB", 0.92f);
			opacities.put("E8", 0.91f);
			opacities.put("E6", 0.90f);
			opacities.put("E3", 0.89f);
			opacities.put("E0", 0.88f);
			opacities.put("DE", 0.87f);
			opacities.put("DB", 0.86f);
			opacities.put("D9", 0.85f);
			opacities.put("D6", 0.84f);
			opacities.put("D4", 0.83f);
			opacities.put("D1", 0.82f);
			opacities.put("CF", 0.81f);
			opacities.put("CC", 0.80f);
			opacities.put("C9", 0.79f);
			opacities.put("C7", 0.78f);
			opacities.put("C4", 0.77f);
			opacities.put("C2", 0.76f);
			opacities.put("BF", 0.75f);
			opacities.put("BD", 0.74f);
			opacities.put("BA", 0.73f);
			opacities.put("B8", 0.72f);
			opacities.put("B5", 0.71f);
			opacities.put("B3", 0.70f);
			opacities.put("B0", 0.69f);
			opacities.put("AD", 0.68f);
			opacities.put("AB", 0.67f);
			opacities.put("A8", 0.66f);
			opacities.put("A6", 0.65f);
			opacities.put("A3", 0.64f);
			opacities.put("A1", 0.63f);
			opacities.put("9E", 0.62f);
			opacities.put("9C", 0.61f);
			opacities.put("99", 0.60f);
			opacities.put("96", 0.59f);
			opacities.put("94", 0.58f);
			opacities.put("91", 0.57f);
			opacities.put("8F", 0.56f);
			opacities.put("8C", 0.55f);
			opacities.put("8A", 0.54f);
			opacities.put("87", 0.53f);
			opacities.put("85", 0.52f);
			opacities.put("82", 0.51f);
			opacities.put("80", 0.50f);
			opacities.put("7D", 0.49f);
			opacities.put("7A", 0.48f);
			opacities.put("78", 0.47f);
			opacities.put("75", 0.46f);
			opacities.put("73", 0.45f);
			opacities.put("70", 0.44f);
			opacities.put("6E", 0.43f);
			opacities.put("6B", 0.42f);
			opacities.put("69", 0.41f);
			opacities.put("66", 0.40f);
			opacities.put("63", 0.39f);
			opacities.put("61", 0.38f);
			opacities.put("5E", 0.37f);
			opacities.put("5C", 0.36f);
			opacities.put("59", 0.35f);
			opacities.put("57", 0.34f);
			opacities.put("54", 0.33f);
			opacities.put("52", 0.32f);
			opacities.put("4F", 0.31f);
			opacities.put("4D", 0.30f);
			opacities.put("4A", 0.29f);
			opacities.put("47", 0.28f);
			opacities.put("45", 0.27f);
			opacities.put("42", 0.26f);
			opacities.put("40", 0.25f);
			opacities.put("3D", 0.24f);
			opacities.put("3B", 0.23f);
			opacities.put("38", 0.22f);
			opacities.put("36", 0.21f);
			opacities.put("33", 0.20f);
			opacities.put("30", 0.19f);
			opacities.put("2E", 0.18f);
			opacities.put("2B", 0.17f);
			opacities.put("29", 0.16f);
			opacities.put("26", 0.15f);
			opacities.put("24", 0.14f);
			opacities.put("21", 0.13f);
			opacities.put("1F", 0.12f);
			opacities.put("1C", 0.11f);
			opacities.put("1A", 0.10f);
			opacities.put("17", 0.09f);
			opacities.put("14", 0.08f);
			opacities.put("12", 0.07f);
			opacities.put("0F", 0.06f);
			opacities.put("0D", 0.05f);
			opacities.put("0A", 0.04f);
			opacities.put("08", 0.03f);
			opacities.put("05", 0.02f);
			opacities.put("03", 0.01f);
			opacities.put("00", 0.00f);
		}

		// A string without an entry yields 1.00f, the same value as "FF": "80" gives 0.50f, while
		// "8f", "8" or null give 1.00f, because the keys are uppercase and two characters long and
		// HashMap.get returns null for absent keys.
		return (opacities.get(opacity) != null) ? opacities.get(opacity) : 1.00f;
	}
}
