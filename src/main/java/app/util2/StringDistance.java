package app.util2;

public class StringDistance {

	/**
	 * <p>Calcula la distancia de Levenshtein con cadenas dadas. Obtiene el minimo numero de
	 * ediciones posibles para transformar un string en el otro string.</p>
	 * @param lhs Objetivo del string a verificar.
     * @param rhs Cadena a verificar.
	 */
	public static int levenshteinDistance(String lhs, String rhs) {
		// Null input throws. Comparison is by UTF-16 code unit, so case counts as a difference.
		char[] lhsChars = lhs.toCharArray();
		char[] rhsChars = rhs.toCharArray();
		return computeDistance(lhsChars, rhsChars);
	}

	/**
	 * <p>Calcula la distancia de Levenshtein con numero de arreglo de caracteres. Se define mediante
	 * la recurrencia: </p>
	 * <ol>
	 *     <li> lev(0, 0) = 0 </li>
	 *     <li> lev(i, 0) = i </li>
	 *     <li> lev(0, j) = j </li>
	 *     <li> lev(i, j) = min{
	 *                  lev(i-1, j) + 1,
	 *                  lev(i, j-1)+1,
	 *                  lev(i-1, j-1) + f(i, j)
	 *     } </li>
	 * </ol>
	 * <p>Desde lev(i, j), el prefijo inicial está formado por i y j caracteres de "a" y "b". La
	 * funciòn f(i, j) = 0 si los caracteres son iguales. De otra forma, f(i, j) = 1.</p>
	 *
	 * @param source Caracteres de la cadena de obtención.
	 * @param target Caracteres de la cadena a comparar.
	 */
	/**
	 * The edit distance as a whole percentage of the longer string's length: 0 for equal strings,
	 * 100 when nothing matches ("Chapter 1" against "Chapter 10" gives 10).
	 */
	public static int getPercentdiff(String lhs, String rhs) {
		int longest = Math.max(lhs.length(), rhs.length());
		return longest == 0 ? 0 : levenshteinDistance(lhs, rhs) * 100 / longest;
	}

	private static int computeDistance(char[] source, char[] target) {
		// Uses a full (m+1)x(n+1) table, so memory grows as the product of the two lengths. For
		// example, "kitten" against "sitting" gives 3.
		int [][] distance = new int[source.length + 1][target.length + 1];
		// The first column and first row are the cost of deleting or inserting a whole prefix.
		for (int i = 0; i <= source.length; i++) {
			distance[i][0] = i;
		}
		for (int j = 0; j <= target.length; j++) {
			distance[0][j] = j;
		}
		for (int i = 1; i <= source.length; i++) {
			for (int j = 1; j <= target.length; j++) {
				distance[i][j] = minOfThree(
						distance[i-1][j]   + 1,
						distance[i][j-1]   + 1,
						distance[i-1][j-1] + ((source[i-1] == target[j-1]) ?  0  :  1));
			}
		}
		return distance[source.length][target.length];
	}

	/**
	 * Convencion para devolver el mínimo de los tres datos enteros dados.
	 * @param a Entero a.
	 * @param b Entero b.
	 * @param c Entero c.
	 * @return El minimo an tre a, b y c.
     */
	private static int minOfThree(int a, int b, int c) {
		return Math.min(a, Math.min(b,c));
	}



}
