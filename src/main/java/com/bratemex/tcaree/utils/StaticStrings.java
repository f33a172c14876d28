/*
 * Holds three display strings read from resources into static fields; Load must run with a context
 * first, because the fields stay null until then.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;

import com.bratemex.tcaree.R;

public class StaticStrings {

    public static String BorcKisaKod;
    public static String AlacakKisaKod;
    public static String AcilisBakiyesi;


    public static void Load (Context context){
        AcilisBakiyesi = context.getString(R.string.acilis_bakiyesi);
        BorcKisaKod = context.getString(R.string.b_borc);
        AlacakKisaKod =  context.getString(R.string.a_alacak);
    }
}
