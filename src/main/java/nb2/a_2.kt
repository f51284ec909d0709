package nb2

/**
 * Because the class is sealed, a when over h_2 and j_2 needs no else branch.
 */
sealed class a_2
