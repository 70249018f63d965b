// Stand-in for the material-dialogs 0.9.x library (com.afollestad.material-dialogs:core), whose served build needs the old support library.
package com.afollestad.materialdialogs;

public enum GravityEnum {
    START, CENTER, END
}
