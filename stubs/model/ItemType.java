// stand-in: declarations only, so a library copy compiles (a javac enum switch map copy; app/filedetails/TitleSwitchMap.java uses it, which no job of the app reaches).
package model;

public enum ItemType {
    TITLE_NAME
}
