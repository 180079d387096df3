package com.ly.tmc.biz;

/** This module's data-binding variable ids: the app's one set ({@link app.core.binding.ids.BR}). */
public class BR extends app.core.binding.ids.BR {
}
