package holds;

import java.util.List;

/**
 * Access to table Holds (the patron's holds). It declares the queries its callers use.
 */
public interface HoldDao {
    List<HoldEntity> getAll();

    void insertAll(List<HoldEntity> holds);

    void delete(HoldEntity hold);

    void deleteAll();
}
