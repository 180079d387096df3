/*
 * Declares an empty interface with no members in the persistence package.
 */
package com.ly.tmc.mine.persistence

interface IMineDataResource
