/*
 * Hands every argument straight to SimpleExpandableListAdapter and overrides nothing, so group and
 * child rows are built entirely by the superclass.
 */
package com.velneno.saferbus1;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The search results' adapter: one group row per carrier, with its child rows.
 */
public class SimpleExpandableListAdapterWithEmptyGroups extends SimpleExpandableListAdapter {

	public SimpleExpandableListAdapterWithEmptyGroups(Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout, String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData, int childLayout, String[] childFrom,
			int[] childTo) {
		// Each groupFrom key's value fills the view whose id sits at the same index of groupTo,
		// and the child arrays pair the same way.
		super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
	}
}
