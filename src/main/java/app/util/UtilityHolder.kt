/*
 * Declares an empty class that only its own code can instantiate.
 */
package app.util

public class UtilResourceHolder private constructor()
