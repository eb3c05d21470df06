/*
 * An empty AppCompatActivity subclass that adds no layout, fields or behavior.
 */
package com.garletix.wuyue.activity;

import android.support.v7.app.AppCompatActivity;

public class DayKLineTurnoverActivity extends AppCompatActivity {
}
