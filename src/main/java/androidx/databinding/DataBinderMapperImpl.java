package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name. It hands on to the app module's
 * mapper and to each module's mapper (tmcservices, biz, home, login, mine, orders, rn), named so
 * that MergedDataBinderMapper loads them when a layout is first not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.ly.tmc");
    addMapper("com.ly.tmcservices");
    addMapper("com.ly.tmc.biz");
    addMapper("com.ly.tmc.home");
    addMapper("com.ly.tmc.login");
    addMapper("com.ly.tmc.mine");
    addMapper("com.ly.tmc.orders");
    addMapper("com.ly.tmc.rn");
  }
}
