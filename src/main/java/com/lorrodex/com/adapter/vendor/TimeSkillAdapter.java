/*
 * Presents duty-hours entries in a spinner, putting each entry's time value into a platform text
 * row for both the collapsed view and the drop-down. A selection's position is the entry's index
 * in the list.
 */
package com.lorrodex.com.adapter.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrodex.com.modal.vendor.occupation.TimeModalSkill;

import java.util.List;

/**
 * Spinner adapter showing each duty-hours value.
 */
public class TimeSkillAdapter extends BaseAdapter {
    /**
     * Kept as given rather than copied; positions index straight into it, so an out-of-range
     * position makes get() throw.
     */
    private List<TimeModalSkill> timeModalSkills;
    private Context context;

    public TimeSkillAdapter(List<TimeModalSkill> timeModalSkills, Context context) {
        this.timeModalSkills = timeModalSkills;
        this.context = context;
    }

    @Override
    public int getCount() {
        return timeModalSkills.size();
    }

    @Override
    public Object getItem(int position) {
        return timeModalSkills.get(position);
    }

    /**
     * The position itself: callers turn the spinner's selected item id back into a list index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return text(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return text(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Reuses convertView when the spinner passes one and inflates the requested layout otherwise.
     * The TextView cast holds because each platform spinner layout is a single text view.
     */
    private View text(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(timeModalSkills.get(position).getTimeValue());
        return convertView;
    }
}
