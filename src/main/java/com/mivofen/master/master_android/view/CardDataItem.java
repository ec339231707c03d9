/*
 * Holds one card's image path, user name and two counts, visible only within this package.
 */
package com.mivofen.master.master_android.view;

public class CardDataItem {
    String imagePath;
    String userName;
    int imageNum;
    int likeNum;
}
