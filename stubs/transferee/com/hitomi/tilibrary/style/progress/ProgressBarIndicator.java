/*
 * Stand-in for transferee's ProgressBarIndicator (not served); the viewer of the stand-in loads
 * through the app's image loader, which shows its own placeholder while loading.
 */
package com.hitomi.tilibrary.style.progress;

public class ProgressBarIndicator {
}
