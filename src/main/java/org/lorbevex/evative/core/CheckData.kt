package org.lorbevex.evative.core

import androidx.annotation.Keep

/**
 * DTO (Data Transfer Object) для передачи статуса и ссылки.
 *
 * Аннотация [@Keep] предотвращает удаление класса и полей ProGuard/R8.
 *
 * @property status статус
 * @property url    ссылка (может быть null)
 */
@Keep
data class CheckData(
    var status: Boolean,
    var url: String?
)
