/*
 * Stand-in for the Godot engine's game activity. The engine and its renderer are not part of this
 * project: this is a plain Activity, with no engine and no renderer, so that MainActivity can start it.
 */
package com.godot.game;

import android.app.Activity;

public class GodotApp extends Activity {
}
