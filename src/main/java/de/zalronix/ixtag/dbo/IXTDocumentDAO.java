package de.zalronix.ixtag.dbo;

import de.zalronix.dao.impl.AbstractHibernateDAO;

import java.util.List;

import org.hibernate.Query;

/**
 * 
 * IXTDocumentDAO
 * DAO for IXTDocumentCollectionDBO, used to retrieve instances of this type from and against the database.
 * 
 * 
 */
public class IXTDocumentDAO extends AbstractHibernateDAO<IXTDocumentCollectionDBO, Long> {

    /**
     * list all IXTDocumentCollectionDBOs without documents
     *
     * @return found IXTDocumentCollectionDBOs
     */
    @SuppressWarnings("unchecked")
    public List<IXTDocumentCollectionDBO> list() {
        // getCurrentSession needs a session bound to the current context, for example an open
        // transaction. The query name must match the one declared on IXTDocumentCollectionDBO.
        final Query namedQuery = getSessionFactory().getCurrentSession().getNamedQuery("IXTDocumentCollectionDBO.loadAllWithoutDocuments");
        return namedQuery.list();
    }

    /**
     * list all IXTDocumentCollectionDBOs without documents but with specific identifier
     *
     * @param identifier the identifier to filter by
     * @return found IXTDocumentCollectionDBOs
     */
    @SuppressWarnings("unchecked")
    public List<IXTDocumentCollectionDBO> listByIdentifier(String identifier) {
        // The identifier is compared with equality, so only collections with exactly this
        // identifier are returned.
        final Query namedQuery = getSessionFactory().getCurrentSession()
            .getNamedQuery("IXTDocumentCollectionDBO.loadAllWithoutDocumentsByIdentifier")
            .setParameter("identifier", identifier);
        return namedQuery.list();
    }

}
