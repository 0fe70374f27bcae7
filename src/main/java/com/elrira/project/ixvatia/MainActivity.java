/*
 * Single launcher screen that only inflates the activity_main layout after the framework has
 * restored any saved state.
 */
package com.elrira.project.ixvatia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mc.pedition.bed.wars.R;

/** Стартовое Activity, отображает activity_main */
public final class MainActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
