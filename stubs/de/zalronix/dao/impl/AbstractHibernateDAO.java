package de.zalronix.dao.impl;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;

/**
 * Stand-in for the maker's library de.zalronix.dao: the base of a DAO for one Hibernate entity.
 * The entity class is the first type argument the subclass gives; every method works on the
 * current session of the injected session factory, so the caller provides the transaction
 * (Spring's HibernateTransactionManager and @Transactional).
 */
public abstract class AbstractHibernateDAO<T, ID extends Serializable> {

	private SessionFactory sessionFactory;

	private final Class<T> entityClass;

	protected AbstractHibernateDAO() {
		this.entityClass = findEntityClass();
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public T load(ID id) {
		return session().get(entityClass, id);
	}

	public void save(T entity) {
		session().save(entity);
	}

	/**
	 * Stores the state of the given (new or detached) entity.
	 *
	 * @return the stored copy, carrying its id
	 */
	@SuppressWarnings("unchecked")
	public T update(T entity) {
		return (T) session().merge(entity);
	}

	public void delete(T entity) {
		session().delete(entity);
	}

	public List<T> loadAll() {
		return session().createQuery("from " + entityClass.getName(), entityClass).list();
	}

	/**
	 * Loads every entity whose property has the given value.
	 */
	public List<T> getByAttribute(String property, Object value) {
		Query<T> query = session().createQuery("from " + entityClass.getName() + " o where o." + property + " = :value", entityClass);
		query.setParameter("value", value);
		return query.list();
	}

	private Session session() {
		return getSessionFactory().getCurrentSession();
	}

	/**
	 * Walks up from the concrete class (a proxy may sit on top) to the type arguments given to
	 * this class.
	 */
	@SuppressWarnings("unchecked")
	private Class<T> findEntityClass() {
		Class<?> current = getClass();
		while (current != null && current != AbstractHibernateDAO.class) {
			Type type = current.getGenericSuperclass();
			if (type instanceof ParameterizedType
					&& ((ParameterizedType) type).getRawType() == AbstractHibernateDAO.class) {
				Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (argument instanceof ParameterizedType) {
					argument = ((ParameterizedType) argument).getRawType();
				}
				if (argument instanceof Class) {
					return (Class<T>) argument;
				}
			}
			current = current.getSuperclass();
		}
		throw new IllegalStateException(getClass().getName()
				+ " must name its entity class as a type argument of AbstractHibernateDAO");
	}
}
