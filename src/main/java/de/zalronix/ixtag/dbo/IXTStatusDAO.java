package de.zalronix.ixtag.dbo;

import de.zalronix.dao.impl.AbstractHibernateDAO;

/**
 * 
 * DAO for IXTStatusDBO
 * 
 *
 */
public class IXTStatusDAO extends AbstractHibernateDAO<IXTStatusDBO, Integer> {
 
}
