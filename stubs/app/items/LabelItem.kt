// stand-in: declarations only, so a library copy compiles (Simple-Commons licence entry read by TaggedClickListener 0,
// which no job reaches).
package app.items

class LabelItem(val labelRes: Int)
