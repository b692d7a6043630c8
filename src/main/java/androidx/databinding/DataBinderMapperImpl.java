package androidx.databinding;

/**
 * The app's merged mapper, as the data binding compiler would generate it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelvonex.whatsweb.DataBinderMapperImpl());
    }
}
