/*
 * Stand-in for the video player engine's event uploader type (a player can't be had here).
 */
package com.bykv.vk.component.ttvideo.log;

public interface VideoEventEngineUploader {
}
