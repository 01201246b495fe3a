/*
 * Stand-in for transferee's progress indicator (library not served). The stand-in viewer shows
 * the config's placeholder while an image loads, so this indicator draws nothing of its own.
 */
package com.hitomi.tilibrary.style.progress;

public class ProgressBarIndicator {
}
