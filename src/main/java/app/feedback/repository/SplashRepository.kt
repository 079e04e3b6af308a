/*
 * Repository accepting a remote data source constructor argument, with no members.
 */
package app.feedback.repository

import app.feedback.datasource.SJRemoteDataSource

class SplashRepository(
    splashRemoteDataSource: SJRemoteDataSource
) {
}
