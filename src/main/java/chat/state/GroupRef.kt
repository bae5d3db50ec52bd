/*
 * Wraps a single immutable Long groupId supplied at construction.
 */
package chat.state

class GroupRef(val groupId: Long)
