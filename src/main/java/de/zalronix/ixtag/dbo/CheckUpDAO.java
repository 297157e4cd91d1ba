package de.zalronix.ixtag.dbo;

import de.zalronix.dao.impl.AbstractHibernateDAO;

/**
 * 
 * DAO for {@link CheckUpDBO}
 * 
 *
 */
public class CheckUpDAO  extends AbstractHibernateDAO<CheckUpDBO, Long>{
    
}
