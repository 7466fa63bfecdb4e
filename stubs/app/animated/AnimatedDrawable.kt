// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.animated

interface AnimatedDrawable
