package app.categories

// Sort orders of the file manager details list, in the order of its labels: each group (name, size,
// time) followed by its two directions.
enum class SortOrder {
    NAME,
    NAME_A_Z,
    NAME_Z_A,
    SIZE,
    SIZE_MIN_MAX,
    SIZE_MAX_MIN,
    TIME,
    TIME_MIN_MAX,
    TIME_MAX_MIN
}
