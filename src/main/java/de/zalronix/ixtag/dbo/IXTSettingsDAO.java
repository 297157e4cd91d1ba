package de.zalronix.ixtag.dbo;

import de.zalronix.dao.impl.AbstractHibernateDAO;

/**
 * DSFD dao for dbo
 * 
 * 
 */
public class IXTSettingsDAO extends AbstractHibernateDAO<IXTSettingsDBO, Long> {

}
