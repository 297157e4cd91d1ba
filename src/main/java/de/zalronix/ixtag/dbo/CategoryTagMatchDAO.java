package de.zalronix.ixtag.dbo;

import de.zalronix.dao.impl.AbstractHibernateDAO;

/**
 * 
 * CategoryTagMatchDAO
 * DAO for CategoryTagMatchDBO, used to retrieve instances of this type from and against the database.
 * 
 * 
 */
public class CategoryTagMatchDAO extends AbstractHibernateDAO<CategoryTagMatchDBO, Long> {

}
