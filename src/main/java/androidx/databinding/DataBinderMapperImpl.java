package androidx.databinding;

/** The mapper that DataBindingUtil loads: it hands every layout of the app to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.utils.antivirustoolkit.DataBinderMapperImpl());
    }
}
