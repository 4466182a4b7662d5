/*
 * Array adapter over fixed strings that uses the platform's spinner row layouts for the closed
 * view and the drop-down list. After the superclass builds or recycles each row, it sets that
 * row's typeface from TypefaceUtils.getFiveMinutes.
 */
package brother.of.all.bombs.umbra.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import brother.of.all.bombs.umbra.utils.TypefaceUtils;

/**
 * Shows the settings choices, closed and dropped down, in the game's font.
 */
public class SettingsSpinnerAdapter extends ArrayAdapter<String> {

    public SettingsSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withFont(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withFont(super.getDropDownView(position, convertView, parent));
    }

    /**
     * The cast holds because both platform row layouts are a single TextView; a layout with a
     * different root would throw ClassCastException here.
     */
    private View withFont(View v) {
        ((TextView) v).setTypeface(TypefaceUtils.getFiveMinutes(getContext()));
        return v;
    }
}
