/*
 * Empty AppCompatActivity subclass that YouzanActivity extends; it adds nothing.
 */
package com.calrovia.lshybird.ui;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
