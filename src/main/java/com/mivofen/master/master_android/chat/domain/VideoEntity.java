/*
 * Plain mutable holder for one video's id, title, size, file path and duration.
 */
package com.mivofen.master.master_android.chat.domain;

public class VideoEntity {
		public int ID;
		public String title;
		public int size;
		public String filePath;
		public int duration;
}
