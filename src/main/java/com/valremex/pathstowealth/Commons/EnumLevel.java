/*
 * Difficulty levels, with none as an explicit no-level value.
 */
package com.valremex.pathstowealth.Commons;

public enum EnumLevel {
    none,
    easy,
    medium,
    hard
}
