/*
 * Maps the domain QR item kind to the presentation enum, each constant to its same-named one;
 * JvmName sets the class name Java callers use.
 */
@file:JvmName("QrContentViewModelKt")

package com.ixvivik.animaltracker.presentation.presenters.model

import com.ixvivik.animaltracker.domain.model.QrContentDomainModel

/**
 * The when has no else branch, so a domain constant added without a matching branch here fails to
 * compile.
 */
fun QrContentDomainModel.QrItem.map(): QrContentViewModel.QrItem {
    return when (this) {
        QrContentDomainModel.QrItem.Animal -> QrContentViewModel.QrItem.Animal
        QrContentDomainModel.QrItem.Specie -> QrContentViewModel.QrItem.Specie
        QrContentDomainModel.QrItem.HallOfFame -> QrContentViewModel.QrItem.HallOfFame
        QrContentDomainModel.QrItem.Post -> QrContentViewModel.QrItem.Post
        QrContentDomainModel.QrItem.RedirectUrl -> QrContentViewModel.QrItem.RedirectUrl
        QrContentDomainModel.QrItem.Place -> QrContentViewModel.QrItem.Place
    }
}
