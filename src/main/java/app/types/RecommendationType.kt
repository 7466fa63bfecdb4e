package app.types

// The look of the recommendation widget (its layout and item layout).
enum class RecommendationType {
    BASE,
    A,
    B,
    C
}
