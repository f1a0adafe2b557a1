package com.ft.mapp.home;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app-cloning home screen.
 */
public class HomeActivity extends AppCompatActivity {
}
