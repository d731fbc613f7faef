package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.model.QrContentDomainModel

interface WebLinkRepository {

  /**
   * Resolves the qr code content found on an unassigned qr code (e. g. from an animal collar) to a [QrContentDomainModel]
   *
   * @param uri weblink to versioned api of the qr code. e.g.: https://qr.example/v/666-0815-4711
   */
  fun resolveQrCode(uri: String): QrContentDomainModel
}
