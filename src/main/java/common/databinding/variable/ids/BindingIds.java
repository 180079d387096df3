package common.databinding.variable.ids;

/** The data-binding variable ids under another name ({@link app.core.binding.ids.BR}), with all = _all. */
public class BindingIds extends app.core.binding.ids.BR {
  public static final int all = 0;
}
