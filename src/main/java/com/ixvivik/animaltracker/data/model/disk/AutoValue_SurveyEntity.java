/*
 * Converts survey records to and from JSON; each record holds an optional id, a list of
 * question-and-answer entries and a list of image URI strings. The nested adapter reads keys into
 * a SurveyEntity builder and writes the three properties back in a fixed order. The two list
 * adapters come from parameterized type tokens so that Gson keeps the element types, and the entry
 * list is read and written element by element through whatever adapter the same Gson instance
 * supplies for SurveyQuestionAndAnswerEntity.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_SurveyEntity extends $AutoValue_SurveyEntity {

  AutoValue_SurveyEntity(
      @Nullable String id,
      List<SurveyQuestionAndAnswerEntity> questionsAndAnswers,
      List<String> imageUris) {
    super(id, questionsAndAnswers, imageUris);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SurveyEntity> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached under its full generic type; an adapter for a raw List would read the JSON objects as
     * Gson's generic maps instead of SurveyQuestionAndAnswerEntity values.
     */
    private volatile TypeAdapter<List<SurveyQuestionAndAnswerEntity>>
        listSurveyQuestionAndAnswerEntityAdapter;
    private volatile TypeAdapter<List<String>> listStringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SurveyEntity read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      SurveyEntity.Builder builder = SurveyEntity.builder();
      while (in.hasNext()) {
        String name = in.nextName();
        // A null list leaves the property unset rather than passing null or an empty list to the
        // builder.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "id":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setId(localStringAdapter.read(in));
            continue;
          }
          case "questionsAndAnswers":
          {
            TypeAdapter<List<SurveyQuestionAndAnswerEntity>>
                localListSurveyQuestionAndAnswerEntityAdapter =
                    this.listSurveyQuestionAndAnswerEntityAdapter;
            if (localListSurveyQuestionAndAnswerEntityAdapter == null) {
              // getAdapter for a parameterized token returns a wildcard-typed adapter, hence the
              // unchecked cast that the method's annotation silences.
              this.listSurveyQuestionAndAnswerEntityAdapter =
                  localListSurveyQuestionAndAnswerEntityAdapter =
                      (TypeAdapter<List<SurveyQuestionAndAnswerEntity>>) gson.getAdapter(
                          TypeToken.getParameterized(
                              List.class, SurveyQuestionAndAnswerEntity.class));
            }
            builder.setQuestionsAndAnswers(localListSurveyQuestionAndAnswerEntityAdapter.read(in));
            continue;
          }
          case "imageUris":
          {
            TypeAdapter<List<String>> localListStringAdapter = this.listStringAdapter;
            if (localListStringAdapter == null) {
              this.listStringAdapter =
                  localListStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            builder.setImageUris(localListStringAdapter.read(in));
            continue;
          }
        }
        // Unknown keys are skipped along with their whole value, including nested objects or
        // arrays.
        in.skipValue();
      }
      in.endObject();
      return builder.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, SurveyEntity value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      // A null id is written as an explicit JSON null, so the "id" key is always present in the
      // output.
      if (value.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getId());
      }
      out.name("questionsAndAnswers");
      // A null list is written as JSON null; an empty list is written as [] and reads back as an
      // empty list, not as an unset property.
      if (value.getQuestionsAndAnswers() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<SurveyQuestionAndAnswerEntity>>
            localListSurveyQuestionAndAnswerEntityAdapter =
                this.listSurveyQuestionAndAnswerEntityAdapter;
        if (localListSurveyQuestionAndAnswerEntityAdapter == null) {
          this.listSurveyQuestionAndAnswerEntityAdapter =
              localListSurveyQuestionAndAnswerEntityAdapter =
                  (TypeAdapter<List<SurveyQuestionAndAnswerEntity>>) gson.getAdapter(
                      TypeToken.getParameterized(List.class, SurveyQuestionAndAnswerEntity.class));
        }
        localListSurveyQuestionAndAnswerEntityAdapter.write(out, value.getQuestionsAndAnswers());
      }
      out.name("imageUris");
      if (value.getImageUris() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<String>> localListStringAdapter = this.listStringAdapter;
        if (localListStringAdapter == null) {
          this.listStringAdapter =
              localListStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        localListStringAdapter.write(out, value.getImageUris());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(SurveyEntity)";
    }
  }
}
