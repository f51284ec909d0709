package readersettings;

/**
 * Access to table ReaderSetting (reader settings per title). It declares the queries its callers use; none call one yet.
 */
public interface ReaderSettingDao {
}
