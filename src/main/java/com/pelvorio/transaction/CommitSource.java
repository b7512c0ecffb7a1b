/*
 * Committer type accepted by TransactionManager.commit; it adds no methods.
 */
package com.pelvorio.transaction;

public interface CommitSource extends Committer {
}
