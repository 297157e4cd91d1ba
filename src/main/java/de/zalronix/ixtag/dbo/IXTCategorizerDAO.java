package de.zalronix.ixtag.dbo;

import de.zalronix.dao.impl.AbstractHibernateDAO;

/**
 * 
 * IXTCategorizerDAO
 * DAO for IXTCategorizerDBO, used to retrieve instances of this type from and against the database.
 * 
 *
 */
public class IXTCategorizerDAO extends AbstractHibernateDAO<IXTCategorizerDBO, Long>
{

}
